/*
 * Wires WxBindActivity's views and clicks for ButterKnife. bind looks up each required view in
 * source by resource id and casts it into the target's field of the same name. Five clickable
 * views also get a debouncing listener that forwards to target.onViewClicked. Those five views are
 * kept in the returned InnerUnbinder, so unbind can later detach their listeners and null the
 * target's fields. A second unbind throws IllegalStateException.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class WxBindActivity$$ViewBinder<T extends WxBindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports an error if no view has this id; the quoted text names the field
    // and method for that message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_clear_account_iv, "field 'mClearAccountIv' and method 'onViewClicked'");
    target.mClearAccountIv = finder.castView(view, R.id.m_clear_account_iv, "field 'mClearAccountIv'");
    // The unbinder keeps its own reference because the target's field is nulled during unbind, and
    // the back icon has no target field at all.
    unbinder.clearAccountIv = view;
    // The debouncing listener ignores further clicks until the main thread resets its flag, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is declared as a plain View, so no cast is needed.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.m_clear_code_iv, "field 'mClearCodeIv' and method 'onViewClicked'");
    target.mClearCodeIv = finder.castView(view, R.id.m_clear_code_iv, "field 'mClearCodeIv'");
    unbinder.clearCodeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.m_complete_btn, "field 'mCompleteBtn' and method 'onViewClicked'");
    target.mCompleteBtn = finder.castView(view, R.id.m_complete_btn, "field 'mCompleteBtn'");
    unbinder.completeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for its click handler, so it is stored in the unbinder but never
    // assigned to the target.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder subtype
   * holding extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WxBindActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; the public unbind checks this to refuse a second call.
     */
    private T target;

    View clearAccountIv;

    View clearCodeIv;

    View verifyCodeBtn;

    View completeBtn;

    View backIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice; clearing the field afterwards is what makes this check
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached through the stored view before the matching target field is
     * cleared, so no view keeps a reference back to the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mMobileEt = null;
      clearAccountIv.setOnClickListener(null);
      target.mClearAccountIv = null;
      target.line1 = null;
      target.mVerifyCodeEt = null;
      clearCodeIv.setOnClickListener(null);
      target.mClearCodeIv = null;
      verifyCodeBtn.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.line2 = null;
      completeBtn.setOnClickListener(null);
      target.mCompleteBtn = null;
      // backIv has no target field, so only its listener is removed.
      backIv.setOnClickListener(null);
    }
  }
}
