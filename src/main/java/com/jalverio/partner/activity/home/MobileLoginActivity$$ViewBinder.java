/*
 * Fills MobileLoginActivity's view fields from a layout source and sends clicks on five of its
 * views to its one onViewClicked method. bind looks up each required view by id and casts it into
 * the matching target field. For each clickable view it installs a debouncing listener and keeps
 * the view on an InnerUnbinder. That unbinder's unbind later nulls the fields and removes the
 * listeners, so bind must run first and unbind may run only once.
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

public class MobileLoginActivity$$ViewBinder<T extends MobileLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be stored on it as soon as
    // it is found; createUnbinder is protected so a subclass can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing; the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // All five listeners call the same target method, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.psd_tv, "field 'mPsdTv' and method 'onViewClicked'");
    target.mPsdTv = finder.castView(view, R.id.psd_tv, "field 'mPsdTv'");
    unbinder.psdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
    target.mWechatTv = finder.castView(view, R.id.wechat_tv, "field 'mWechatTv'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button has no field on the target, so only its view is kept, and only to clear its
    // listener on unbind.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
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
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five views that got listeners, since the target has no field for the
   * login button.
   */
  protected static class InnerUnbinder<T extends MobileLoginActivity> implements Unbinder {
    private T target;

    View backIvView;

    View verifyCodeBtnView;

    View psdView;

    View wechatView;

    View loginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared on the stored views, not through the target fields, so the login
     * button is covered too.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.mMobileEt = null;
      target.mVerifyCodeEt = null;
      psdView.setOnClickListener(null);
      target.mPsdTv = null;
      wechatView.setOnClickListener(null);
      target.mWechatTv = null;
      loginBtnView.setOnClickListener(null);
    }
  }
}
