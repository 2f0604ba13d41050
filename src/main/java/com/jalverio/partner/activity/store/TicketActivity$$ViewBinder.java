/*
 * Connects TicketActivity's title, three tab buttons, pager and back icon to its fields and its
 * single click handler, and reverses that on unbind. bind resolves each id in the source and casts
 * it into the activity field. The three buttons and the back icon each get a listener that
 * forwards to onViewClicked, and those four views are kept in the unbinder so the listeners can be
 * removed. Each unbinder can be unbound only once.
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

public class TicketActivity$$ViewBinder<T extends com.jalverio.partner.activity.store.TicketActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * All six ids are required; if one is missing, binding stops with an error naming the quoted
   * field or method.
   */
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.not_used_btn, "field 'mNotUsedBtn' and method 'onViewClicked'");
    target.mNotUsedBtn = finder.castView(view, R.id.not_used_btn, "field 'mNotUsedBtn'");
    unbinder.notUsedBtnView = view;
    // Each debounced listener passes on the clicked view, so onViewClicked tells the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.used_btn, "field 'mUsedBtn' and method 'onViewClicked'");
    target.mUsedBtn = finder.castView(view, R.id.used_btn, "field 'mUsedBtn'");
    unbinder.usedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.overdue_btn, "field 'mOverdueBtn' and method 'onViewClicked'");
    target.mOverdueBtn = finder.castView(view, R.id.overdue_btn, "field 'mOverdueBtn'");
    unbinder.overdueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // The back icon is bound only for its click, so no field receives it.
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

  /**
   * Keeps the clicked views separately because the back icon has no activity field that could be
   * cleared instead.
   */
  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.store.TicketActivity> implements Unbinder {
    private T target;

    View notUsedBtnView;

    View usedBtnView;

    View overdueBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners and nulls the fields; the adapter and page listener that the activity
     * set on the pager are left in place.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      notUsedBtnView.setOnClickListener(null);
      target.mNotUsedBtn = null;
      usedBtnView.setOnClickListener(null);
      target.mUsedBtn = null;
      overdueBtnView.setOnClickListener(null);
      target.mOverdueBtn = null;
      target.mViewPager = null;
      backIvView.setOnClickListener(null);
    }
  }
}
