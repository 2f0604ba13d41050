/*
 * Binds ChangePasswordActivity's title and three password inputs from the layout, and sends clicks
 * on the back image and the confirm text to its onViewClicked. bind fills the target fields
 * through the Finder and records the two clickable views on an InnerUnbinder, which it returns.
 * That unbinder's unbind later nulls the fields and removes both listeners, and it refuses a
 * second call.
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

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    target.mOldPwdEt = finder.castView(view, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    view = finder.findRequiredView(source, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    target.mNewPwdEt = finder.castView(view, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    view = finder.findRequiredView(source, R.id.m_next_new_et, "field 'mNextNewEt'");
    target.mNextNewEt = finder.castView(view, R.id.m_next_new_et, "field 'mNextNewEt'");
    // Neither clickable view has a field on the target, so the unbinder's references are the only
    // handles for clearing their listeners.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_tv, "method 'onViewClicked'");
    unbinder.sureTvView = view;
    // The debounced listener ignores a click that arrives right after another, so a double tap on
    // confirm sends only one change request.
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

  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    private T target;

    View backIvView;

    View sureTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so it acts as the flag that rejects a second
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mOldPwdEt = null;
      target.mNewPwdEt = null;
      target.mNextNewEt = null;
      backIvView.setOnClickListener(null);
      sureTvView.setOnClickListener(null);
    }
  }
}
