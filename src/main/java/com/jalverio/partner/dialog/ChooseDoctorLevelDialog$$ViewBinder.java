/*
 * Connects a ChooseDoctorLevelDialog to its inflated layout. bind looks up each required view by
 * id, stores the title text view and the three wheels in the dialog's fields, and routes taps on
 * the cancel and confirm buttons to the dialog's onViewClicked. The returned unbinder keeps those
 * two buttons so unbind can detach their listeners and clear the fields, and it may run only once.
 */
package com.jalverio.partner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.wheelview.WheelView;

public class ChooseDoctorLevelDialog$$ViewBinder<T extends com.jalverio.partner.dialog.ChooseDoctorLevelDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view or one of the wrong type makes findRequiredView or castView throw, with the
    // quoted description naming the field it was for.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.first_wv, "field 'firstWv'");
    target.firstWv = finder.castView(view, R.id.first_wv, "field 'firstWv'");
    view = finder.findRequiredView(source, R.id.second_wv, "field 'secondWv'");
    target.secondWv = finder.castView(view, R.id.second_wv, "field 'secondWv'");
    view = finder.findRequiredView(source, R.id.third_wv, "field 'thirdWv'");
    target.thirdWv = finder.castView(view, R.id.third_wv, "field 'thirdWv'");
    // The buttons have no field on the dialog, so the unbinder holds them. The debouncing listener
    // drops a tap that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.btn_myinfo_cancel, "method 'onViewClicked'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_myinfo_sure, "method 'onViewClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.dialog.ChooseDoctorLevelDialog> implements Unbinder {
    private T target;

    View cancelView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes any second unbind throw rather than touch
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.firstWv = null;
      target.secondWv = null;
      target.thirdWv = null;
      cancelView.setOnClickListener(null);
      sureView.setOnClickListener(null);
    }
  }
}
