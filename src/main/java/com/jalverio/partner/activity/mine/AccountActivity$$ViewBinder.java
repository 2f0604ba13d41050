/*
 * Wires the views of an AccountActivity layout to the activity's fields, sends clicks to its
 * onViewClicked handler, and returns an unbinder that undoes this. bind looks up each required
 * view by id and casts it into the matching field. For each clickable view it records the view in
 * the unbinder and then attaches a debouncing listener. The unbinder keeps those view references
 * so unbind can detach listeners even from views that have no field, and unbind may be called only
 * once.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    // The description names both the field and the method because this one view is bound to
    // mLastMonthTv and also wired to onViewClicked; findRequiredView reports this text if the id
    // is absent from the source.
    view = finder.findRequiredView(source, R.id.m_last_month_tv, "field 'mLastMonthTv' and method 'onViewClicked'");
    target.mLastMonthTv = finder.castView(view, R.id.m_last_month_tv, "field 'mLastMonthTv'");
    unbinder.lastMonthTvView = view;
    // All five listeners forward to the same onViewClicked, which tells the views apart by id;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, so the unbinder holds the only reference that unbind can later
    // use to clear its listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_outmoney_tv, "method 'onViewClicked'");
    unbinder.outmoneyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_payment_tv, "method 'onViewClicked'");
    unbinder.paymentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_billing_tv, "method 'onViewClicked'");
    unbinder.billingTvView = view;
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
   * Holds the target and every clickable view; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
    private T target;

    View lastMonthTvView;

    View backIvView;

    View outmoneyTvView;

    View paymentTvView;

    View billingTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field and detaches every click listener, so the listeners no longer hold the
     * activity once it is unbound; a subclass can override this to release more.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mMonthTv = null;
      lastMonthTvView.setOnClickListener(null);
      target.mLastMonthTv = null;
      backIvView.setOnClickListener(null);
      outmoneyTvView.setOnClickListener(null);
      paymentTvView.setOnClickListener(null);
      billingTvView.setOnClickListener(null);
    }
  }
}
