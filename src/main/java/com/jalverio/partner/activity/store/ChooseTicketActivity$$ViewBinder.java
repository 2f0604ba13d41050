/*
 * Binds ChooseTicketActivity's title, two tab buttons and pager to its fields, and routes clicks
 * on both buttons and the back icon to onViewClicked. The returned unbinder later clears those
 * fields and listeners.
 */
package com.jalverio.partner.activity.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ChooseTicketActivity$$ViewBinder<T extends ChooseTicketActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, so each view with a click handler can be recorded on it as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.not_used_btn, "field 'notUsedBtn' and method 'onViewClicked'");
    target.notUsedBtn = finder.castView(view, R.id.not_used_btn, "field 'notUsedBtn'");
    unbinder.notUsedBtnView = view;
    // The debouncing wrapper forwards to the activity's single click method, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.used_btn, "field 'usedBtn' and method 'onViewClicked'");
    target.usedBtn = finder.castView(view, R.id.used_btn, "field 'usedBtn'");
    unbinder.usedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // The back icon has no field, only a click handler, so its view is kept only in the unbinder
    // for later listener removal.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook that a subclass can override to supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseTicketActivity> implements Unbinder {
    private T target;

    View notUsedBtnView;

    View usedBtnView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a repeat call because target is set to null after the first unbind.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four bound fields and detaches all three click listeners. The back icon only had a
     * listener, so there is no field to clear for it.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      notUsedBtnView.setOnClickListener(null);
      target.notUsedBtn = null;
      usedBtnView.setOnClickListener(null);
      target.usedBtn = null;
      target.mViewPager = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
