/*
 * Binds LoginActivity's views to its fields and sends clicks on six of them to its single
 * onViewClicked handler, finding each view by id through ButterKnife's Finder in the given source.
 * bind fills the target fields, gives each clickable view a DebouncingOnClickListener and records
 * those views in the InnerUnbinder it returns. Calling unbind on that object once detaches the
 * listeners and clears the fields; a second call throws.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so all nine ids must exist in the layout; the
   * quoted text names the field and method that need the view.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup, so each clickable view is stored in the unbinder
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id; the
    // debouncing base drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, mobile and password views are fields only, with no listener, so the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_tv, "field 'mForgetTv' and method 'onViewClicked'");
    target.mForgetTv = finder.castView(view, R.id.forget_tv, "field 'mForgetTv'");
    unbinder.forgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_tv, "field 'mVerifyTv' and method 'onViewClicked'");
    target.mVerifyTv = finder.castView(view, R.id.verify_tv, "field 'mVerifyTv'");
    unbinder.verifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
    target.mWechatTv = finder.castView(view, R.id.wechat_tv, "field 'mWechatTv'");
    unbinder.wechatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register has no field on the activity; it is looked up only to attach the click listener and
    // is kept so unbind can detach it.
    view = finder.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    unbinder.registerView = view;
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

  /**
   * Holds the six clickable views so their listeners can be removed later; target being non-null
   * marks that unbind has not run yet.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    View backIvView;

    View loginBtnView;

    View forgetTvView;

    View verifyTvView;

    View wechatTvView;

    View registerView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind fails here instead of touching an
      // activity whose bindings are gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes every listener set in bind and nulls each bound field; the views stay referenced by
     * this object's own fields.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mMobileEt = null;
      target.mPasswordEt = null;
      loginBtnView.setOnClickListener(null);
      target.mLoginBtn = null;
      forgetTvView.setOnClickListener(null);
      target.mForgetTv = null;
      verifyTvView.setOnClickListener(null);
      target.mVerifyTv = null;
      wechatTvView.setOnClickListener(null);
      target.mWechatTv = null;
      registerView.setOnClickListener(null);
    }
  }
}
