/*
 * Wires the mobile-change screen's views into a ChangeMobileActivity instance and routes clicks on
 * the verify-code button, the confirm text and the back image to its onViewClicked. bind looks up
 * each required view by id through the Finder and casts it into the matching target field. It
 * records the three clickable views on an InnerUnbinder and returns that unbinder. Calling unbind
 * on the returned object clears the fields and listeners, and a second call throws.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ChangeMobileActivity$$ViewBinder<T extends ChangeMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    // createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.m_password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    // The quoted text names this binding in the error raised when the id is missing from the
    // layout. This one view is both cast into a field and given a click listener.
    view = finder.findRequiredView(source, R.id.m_verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.m_verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on the code button does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.m_verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.m_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = finder.castView(view, R.id.m_sure_tv, "field 'mSureTv'");
    unbinder.sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field on the target, so the unbinder's reference is the only handle
    // for clearing its listener later.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeMobileActivity> implements Unbinder {
    private T target;

    View verifyCodeBtnView;

    View sureTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled after the first unbind, so a repeat call is
      // rejected here instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are removed through the stored views because the target fields are nulled
     * here, and the back view never had a field.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPasswordEt = null;
      target.mMobileEt = null;
      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.mVerifyCodeEt = null;
      sureTvView.setOnClickListener(null);
      target.mSureTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
