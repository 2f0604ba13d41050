/*
 * Binds ForgetActivity's title, phone and code inputs, verify-code button and next button to their
 * layout views. Clicks on the verify-code, next and back views all go to the one onViewClicked
 * handler. Each view that gets a listener is stored on the returned unbinder, which later removes
 * the listeners and nulls the fields. Unbinding is allowed only once, because the unbinder drops
 * its target afterwards.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = finder.castView(view, R.id.m_next_btn, "field 'mNextBtn'");
    unbinder.nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field; its view is kept on the unbinder only so the listener can be
    // cleared.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
    private T target;

    View verifyCodeBtnView;

    View nextBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind and removes all three listeners; the back arrow has no field,
     * so its saved view is the only way to reach it.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mMobileEt = null;
      target.mVerifyCodeEt = null;

      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;

      nextBtnView.setOnClickListener(null);
      target.mNextBtn = null;

      backIvView.setOnClickListener(null);
    }
  }
}
