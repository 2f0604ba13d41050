/*
 * Puts the search-result screen's views into the activity's fields by id, and sends clicks on the
 * back icon and on the right-hand text to the activity's onViewClicked. bind looks up each view
 * through the Finder, casts it to its field's type and returns the InnerUnbinder made by
 * createUnbinder. Calling unbind on that object clears the bound fields and removes both click
 * listeners, and it may be called only once.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchEssayResultActivity$$ViewBinder<T extends SearchEssayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // This view is both a field and a click target, so it is kept here and unbind can detach its
    // listener later.
    unbinder.rightTvView = view;
    // The debouncing listener filters out rapid repeat taps before it forwards the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_all_iv, "field 'mAllIv'");
    target.mAllIv = finder.castView(view, R.id.m_all_iv, "field 'mAllIv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.m_all_ll, "field 'mAllLl'");
    target.mAllLl = finder.castView(view, R.id.m_all_ll, "field 'mAllLl'");
    view = finder.findRequiredView(source, R.id.show_keywords, "field 'showKeywords'");
    target.showKeywords = finder.castView(view, R.id.show_keywords, "field 'showKeywords'");
    // The back icon has no field on the activity, so only its view reference is kept, for removing
    // its listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate protected step, so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchEssayResultActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mSearchIv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.mAllIv = null;
      target.numberTv = null;
      target.mAllLl = null;
      target.showKeywords = null;
      // The stored view is used here because no activity field refers to the back icon.
      backIvView.setOnClickListener(null);
    }
  }
}
