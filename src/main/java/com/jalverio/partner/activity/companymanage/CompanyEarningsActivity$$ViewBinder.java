package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

/**
 * Binds three text fields and routes four clicks to onViewClicked. Every id is required, so a
 * layout missing one fails at bind time.
 */
public class CompanyEarningsActivity$$ViewBinder<T extends CompanyEarningsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = (TextView) finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_profit_tv, "field 'mProfitTv'");
    target.mProfitTv = (TextView) finder.castView(view, R.id.m_profit_tv, "field 'mProfitTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept on the unbinder so that unbind can detach this view's click listener.
    unbinder.backView = view;
    // ButterKnife's debouncing listener ignores a click that comes in before the previous one is
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_outmoney_tv, "method 'onViewClicked'");
    unbinder.outmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_payment_tv, "method 'onViewClicked'");
    unbinder.paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_billing_tv, "method 'onViewClicked'");
    unbinder.billingView = view;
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

  protected static class InnerUnbinder<T extends CompanyEarningsActivity> implements Unbinder {
    private T target;

    View backView;

    View outmoneyView;

    View paymentView;

    View billingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulled so the unbinder no longer exposes the activity's text fields.
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mProfitTv = null;

      // The listeners capture target, so removing them stops clicks from reaching the activity
      // after unbinding.
      backView.setOnClickListener(null);

      outmoneyView.setOnClickListener(null);

      paymentView.setOnClickListener(null);

      billingView.setOnClickListener(null);
    }
  }
}
