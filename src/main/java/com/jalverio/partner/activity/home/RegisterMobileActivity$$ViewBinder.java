/*
 * Connects the phone-entry registration screen to its layout. bind stores six views on the target.
 * Four of them (next, tip, verify-code and back) get debounced listeners that all forward to the
 * single onViewClicked, which then branches on the view id. The unbinder keeps those four views
 * separately, because back is not a field on the activity and every listener has to be removed
 * when unbinding.
 */
package com.jalverio.partner.activity.home;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RegisterMobileActivity$$ViewBinder<T extends com.jalverio.partner.activity.home.RegisterMobileActivity> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, com.jalverio.partner.R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = (EditText) finder.castView(view, com.jalverio.partner.R.id.m_phone_et, "field 'mPhoneEt'");
    // The next button is both a field and a click target, so it is cast onto the target and also
    // kept in the unbinder.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = (Button) finder.castView(view, com.jalverio.partner.R.id.m_next_btn, "field 'mNextBtn'");
    unbinder.nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_code_et, "field 'mCodeEt'");
    target.mCodeEt = (EditText) finder.castView(view, com.jalverio.partner.R.id.m_code_et, "field 'mCodeEt'");
    // The tip text is clickable as well; its view is kept in the unbinder so that unbind can
    // remove this listener.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_tip_tv, "field 'mTipTv' and method 'onViewClicked'");
    target.mTipTv = (TextView) finder.castView(view, com.jalverio.partner.R.id.m_tip_tv, "field 'mTipTv'");
    unbinder.tipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id verify_code_btn fills the field mVerifyCodeBtn, and the error text names both
    // so a lookup failure is easy to trace.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = (Button) finder.castView(view, com.jalverio.partner.R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is attached here. No activity field receives this view, so the unbinder
    // holds the only reference to it.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.home.RegisterMobileActivity> implements Unbinder {
    private T target;

    View nextBtnView;

    View tipTvView;

    View verifyCodeBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind clears target after its first run, so a repeated call fails here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all six view fields on the activity first. It then removes the four click listeners
     * through the views the unbinder kept, because the back view cannot be reached through any
     * field.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPhoneEt = null;
      target.mNextBtn = null;
      target.mCodeEt = null;
      target.mTipTv = null;
      target.mVerifyCodeBtn = null;
      
      nextBtnView.setOnClickListener(null);
      tipTvView.setOnClickListener(null);
      verifyCodeBtnView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
    }
  }
}
