/*
 * Wires CompanyManageActivity's title view and four clickable rows. bind stores the TextView on
 * the target and gives each clickable view a debouncing listener that forwards the clicked view to
 * target.onViewClicked. The unbinder keeps those four views so unbind can clear the title field
 * and detach every listener. It works only once; a second call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class CompanyManageActivity$$ViewBinder<T extends CompanyManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made before any lookup, so each clickable view can be recorded on it while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The "method 'onViewClicked'" text only names the target method in the error Finder raises if
    // the id is missing.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept on the unbinder because the target has no field for this view, and the listener must
    // still be removed later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the target tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_employees_ll, "method 'onViewClicked'");
    unbinder.employeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_earnings_ll, "method 'onViewClicked'");
    unbinder.earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_zxing_ll, "method 'onViewClicked'");
    unbinder.zxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompanyManageActivity> implements Unbinder {
    private T target;

    View backView;

    View employeesView;

    View earningsView;

    View zxingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. It is an error, not a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners stops the views from calling into an activity whose bindings are
     * gone.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;

      backView.setOnClickListener(null);

      employeesView.setOnClickListener(null);

      earningsView.setOnClickListener(null);

      zxingView.setOnClickListener(null);
    }
  }
}
