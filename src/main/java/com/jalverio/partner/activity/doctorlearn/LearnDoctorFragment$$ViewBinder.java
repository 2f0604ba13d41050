/*
 * Binds the views of LearnDoctorFragment's layout to its fields and routes clicks on the select
 * view to onViewClicked. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. The clicked view is also kept in the returned unbinder so its listener can
 * be removed later. unbind clears the fields and that listener, then drops target, so it works
 * once per bind and a second call throws.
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

public class LearnDoctorFragment$$ViewBinder<T extends com.jalverio.partner.activity.doctorlearn.LearnDoctorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing or renamed id
    // fails at bind time rather than later as a null field.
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
    // Kept only so unbind can detach the click listener from this exact view.
    unbinder.view2131296860 = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the selection
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.doctorlearn.LearnDoctorFragment> implements Unbinder {
    private T target;
    View view2131296860;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes the unbinder single-use.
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
      // Detaching the listener releases the anonymous listener's hold on target, which it captured
      // in bind.
      view2131296860.setOnClickListener(null);
    }
  }
}
