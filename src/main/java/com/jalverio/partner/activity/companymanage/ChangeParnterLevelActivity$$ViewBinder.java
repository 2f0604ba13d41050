/*
 * Butter Knife view binding for the activity. bind looks up each required view by resource ID in
 * the given source, casts it to its field type, stores it on the target and wires the two click
 * handlers. It then returns an unbinder that reverses all of that. Binding must finish before the
 * activity reads any bound field, and the unbinder may be used once.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.QuickLocationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeParnterLevelActivity$$ViewBinder<T extends ChangeParnterLevelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the clickable views can be recorded on it as they are found;
    // createUnbinder lets a subclass supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The description string names the field and the handler that depend on this view, for the
    // lookup's error text when the ID is absent.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // helps keep a double tap on confirm from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.select_dialog, "field 'selectDialog'");
    target.selectDialog = (TextView) finder.castView(view, R.id.select_dialog, "field 'selectDialog'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = (QuickLocationBar) finder.castView(view, R.id.select, "field 'select'");
    // The back button has no field on the activity; only its view is kept, on the unbinder, so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeParnterLevelActivity> implements Unbinder {
    private T target;

    View mRightTvView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes both click listeners through the stored views, so the
     * views stop calling into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.list = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.text = null;
      target.selectDialog = null;
      target.select = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
