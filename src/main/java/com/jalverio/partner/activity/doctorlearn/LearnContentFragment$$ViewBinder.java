/*
 * Binds the five view fields of LearnContentFragment from a layout and wires the select button's
 * click to the fragment's onViewClicked. It returns an unbinder that clears those bindings. bind
 * looks up each view by id, casts it to the field's type and stores it on the target. The unbinder
 * keeps the clicked view so it can detach the listener later. bind must run before unbind, and
 * unbind works only once.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.MySwipMenuLv;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnContentFragment$$ViewBinder<T extends com.jalverio.partner.activity.doctorlearn.LearnContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from source, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (MySwipMenuLv) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_show_ll, "field 'mShowLl'");
    target.mShowLl = (LinearLayout) finder.castView(view, R.id.m_show_ll, "field 'mShowLl'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.m_select_tv, "method 'onViewClicked'");
    // Kept on the unbinder because the button has no field on the fragment, and unbind needs the
    // view to remove the listener.
    unbinder.mSelectTvView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.doctorlearn.LearnContentFragment> implements Unbinder {
    private T target;

    View mSelectTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null marks the unbinder as used, so a second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.nullView = null;
      target.mShowLl = null;
      target.refreshLayout = null;
      target.number = null;

      mSelectTvView.setOnClickListener(null);
    }
  }
}
