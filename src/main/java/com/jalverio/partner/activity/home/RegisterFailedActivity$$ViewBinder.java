/*
 * Connects the failed-registration screen to its layout. bind finds the title text view and the
 * back and next views in the source, stores the title on the target, and sends clicks on both
 * views through debounced listeners to the target's onViewClicked. The returned unbinder keeps the
 * two clickable views so it can later clear the title field and remove their listeners.
 */
package com.jalverio.partner.activity.home;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RegisterFailedActivity$$ViewBinder<T extends com.jalverio.partner.activity.home.RegisterFailedActivity> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife uses the quoted description only in the error it raises when the view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, com.jalverio.partner.R.id.m_title_tv, "field 'mTitleTv'");
    // The back view is not stored on the activity, so the unbinder must keep it in order to remove
    // its listener later.
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jalverio.partner.R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.nextBtnView = view;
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

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.home.RegisterFailedActivity> implements Unbinder {
    private T target;

    View backIvView;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // clearing the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      
      backIvView.setOnClickListener(null);
      nextBtnView.setOnClickListener(null);
    }
  }
}
