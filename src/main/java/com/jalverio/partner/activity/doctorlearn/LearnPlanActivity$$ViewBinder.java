/*
 * Binds the views of LearnPlanActivity's layout to its fields and routes clicks on the right title
 * text, the back icon and the add view to onViewClicked. bind looks up each view by id in source,
 * casts the field views to their types and stores them on target. mRightTv is both a field and a
 * click target, so it is cast and also given a listener. Each clicked view is kept in the unbinder
 * so unbind can clear its listener as well as the fields, once; a second unbind throws.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnPlanActivity$$ViewBinder<T extends com.jalverio.partner.activity.doctorlearn.LearnPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // One lookup serves both the field and the click binding, as the message for a missing view
    // says.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Stored so unbind can detach the listener from this exact view.
    unbinder.view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    // The back icon and the add view have no fields, only listeners, so they are reached later
    // only through the unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    unbinder.view2131296292 = view;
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

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.doctorlearn.LearnPlanActivity> implements Unbinder {
    private T target;
    View view2131296846;
    View view2131296620;
    View view2131296292;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once; target is nulled right after.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field and removes the three listeners, which release their hold on target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      view2131296846.setOnClickListener(null);
      target.mRightTv = null;
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.time = null;
      view2131296620.setOnClickListener(null);
      view2131296292.setOnClickListener(null);
    }
  }
}
