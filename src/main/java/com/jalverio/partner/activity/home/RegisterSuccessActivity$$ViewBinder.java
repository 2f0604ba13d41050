/*
 * Connects the registration-success screen to its layout. bind stores the title text view on the
 * target and attaches debounced listeners to the back and login views, and both forward to the
 * target's onViewClicked. Neither clickable view is an activity field, so the unbinder keeps both
 * in order to remove their listeners along with clearing the title.
 */
package com.jalverio.partner.activity.home;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RegisterSuccessActivity$$ViewBinder<T extends com.jalverio.partner.activity.home.RegisterSuccessActivity> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife uses the description string only in the error it raises when the view is missing
    // or cannot be cast.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, com.jalverio.partner.R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login view is kept only in the unbinder, which is the one place its listener can be
    // removed from.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_login_btn, "method 'onViewClicked'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.home.RegisterSuccessActivity> implements Unbinder {
    private T target;

    View backIvView;

    View loginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling unbind again fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      
      backIvView.setOnClickListener(null);
      loginBtnView.setOnClickListener(null);
    }
  }
}
