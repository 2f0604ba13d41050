/*
 * Binds AddLearnPlanActivity's title, month label, background layout and name field by view id,
 * and routes clicks on the month label, back icon and next button to the activity's onViewClicked.
 * bind fills the fields and attaches the click listeners. It returns an InnerUnbinder that keeps
 * the clicked views so that unbind can later null the fields and detach those listeners.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class AddLearnPlanActivity$$ViewBinder<T extends AddLearnPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    T view;
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    view = target;
    View view2;
    view2 = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    view.mTitleTv = finder.castView(view2, R.id.m_title_tv, "field 'mTitleTv'");
    // The time view is used both as a field and as a click target, so it is stored on the target
    // and also kept on the unbinder.
    view2 = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    view.time = finder.castView(view2, R.id.time, "field 'time'");
    innerUnbinder.viewTime = view2;
    // ButterKnife's DebouncingOnClickListener passes rapid repeated taps through doClick only
    // once, and every listener here forwards the view to the single onViewClicked handler.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2 = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view.mBackgroudLl = finder.castView(view2, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view2 = finder.findRequiredView(source, R.id.name, "field 'name'");
    view.name = finder.castView(view2, R.id.name, "field 'name'");
    // The back icon and next button are click targets only, so no activity field is assigned for
    // them.
    view2 = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    innerUnbinder.viewBackIv = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2 = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    innerUnbinder.viewNextBtn = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder, and calling unbind on it is what releases the bindings.
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three views that got listeners, because unbind must reach those views
   * after the activity's fields are already cleared.
   */
  protected static class InnerUnbinder<T extends AddLearnPlanActivity> implements Unbinder {
    private T target;

    View viewTime;

    View viewBackIv;

    View viewNextBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call throw instead of touching views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field on the activity and removes the listeners from the back, next and
     * time views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      viewTime.setOnClickListener(null);
      target.time = null;
      target.mBackgroudLl = null;
      target.name = null;
      viewBackIv.setOnClickListener(null);
      viewNextBtn.setOnClickListener(null);
    }
  }
}
