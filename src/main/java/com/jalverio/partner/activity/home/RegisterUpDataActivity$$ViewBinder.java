/*
 * Binds RegisterUpDataActivity's title text and mobile row to its fields, and routes taps on the
 * mobile row, back icon and next button to target.onViewClicked through debouncing listeners. The
 * returned InnerUnbinder keeps the three clickable views so unbind can remove their listeners and
 * null both fields; a second unbind throws IllegalStateException.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class RegisterUpDataActivity$$ViewBinder<T extends RegisterUpDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field or method, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_mobile_ll, "field 'mMobileLl' and method 'onViewClicked'");
    target.mMobileLl = finder.castView(view, R.id.m_mobile_ll, "field 'mMobileLl'");
    unbinder.mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and next have no fields in the activity, so the unbinder's references are the only way
    // to clear their listeners.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.nextView = view;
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

  protected static class InnerUnbinder<T extends RegisterUpDataActivity> implements Unbinder {
    private T target;

    View mobileView;

    View backView;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so repeating it is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the two fields and all three listeners using the views recorded during bind.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      mobileView.setOnClickListener(null);
      target.mMobileLl = null;
      backView.setOnClickListener(null);
      nextView.setOnClickListener(null);
    }
  }
}
