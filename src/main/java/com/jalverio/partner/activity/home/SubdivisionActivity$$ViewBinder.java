/*
 * Binds the activity's views and handlers. bind looks up each required view by id, stores it in
 * the matching field on the target, and attaches click or item-click listeners that forward to the
 * activity's methods. Each view that got a listener is kept on the returned unbinder, so unbind
 * can detach the listener and null the fields later. One unbinder can clear its bindings once; a
 * second call throws.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SubdivisionActivity$$ViewBinder<T extends SubdivisionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each listener-bearing view can be recorded on it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument names which field and method need this view, describing it if the id
    // cannot be found.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backView = view;
    // The debouncing listener drops a click that arrives right after another, so doClick runs once
    // per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnTypeItems'");
    target.mTypeLv = finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    unbinder.typeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position (p2) reaches the activity; the clicked view and the row id are
        // discarded.
        target.OnTypeItems(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sub_type_gv, "field 'mSubTypeGv' and method 'OnSubTypeItems'");
    target.mSubTypeGv = finder.castView(view, R.id.m_sub_type_gv, "field 'mSubTypeGv'");
    unbinder.subTypeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnSubTypeItems(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageIv' and method 'onViewClicked'");
    target.mMessageIv = finder.castView(view, R.id.m_message_iv, "field 'mMessageIv'");
    unbinder.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search text and the top bar only get fields and no listener, so the unbinder does not
    // record them.
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.m_status_ll, "field 'mTopLl'");
    // The search icon has a handler but no field, so only the unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.m_search_iv, "method 'onViewClicked'");
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SubdivisionActivity> implements Unbinder {
    /**
     * Set to null once bindings are cleared; this marks the unbinder as used.
     */
    private T target;

    View backView;

    View typeView;

    View subTypeView;

    View messageView;

    View searchIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws if unbind runs twice, because the target has already been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches listeners and nulls each field in the order bind set them. searchIvView has no
     * field, so only its listener is cleared.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.mBackIv = null;

      ((AdapterView<?>) typeView).setOnItemClickListener(null);
      target.mTypeLv = null;

      ((AdapterView<?>) subTypeView).setOnItemClickListener(null);
      target.mSubTypeGv = null;

      messageView.setOnClickListener(null);
      target.mMessageIv = null;
      target.mSearchEt = null;
      target.mTopLl = null;

      searchIvView.setOnClickListener(null);
    }
  }
}
