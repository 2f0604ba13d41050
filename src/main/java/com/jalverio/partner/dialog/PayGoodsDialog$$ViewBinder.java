/*
 * Binds PayGoodsDialog's point, amount, coupon, pay and cancel views into its fields. Clicks on
 * the pay text and the cancel icon go to the single onViewClicked handler, which tells them apart
 * by view id. The returned InnerUnbinder keeps both clickable views, so unbind can detach their
 * listeners as well as clearing every field. unbind may be called only once.
 */
package com.jalverio.partner.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class PayGoodsDialog$$ViewBinder<T extends com.jalverio.partner.dialog.PayGoodsDialog>
      extends Object implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_point_tv, "field 'mPointTv'");
    target.mPointTv = finder.castView(view, R.id.m_point_tv, "field 'mPointTv'");
    view = finder.findRequiredView(source, R.id.m_point_amount_tv, "field 'mPointAmountTv'");
    target.mPointAmountTv = finder.castView(view, R.id.m_point_amount_tv, "field 'mPointAmountTv'");
    // The description names both the field and the method because this view serves both; the
    // Finder uses this text in its error if the id is missing.
    view = finder.findRequiredView(source, R.id.m_pay_tv, "field 'mPayTv' and method 'onViewClicked'");
    target.mPayTv = finder.castView(view, R.id.m_pay_tv, "field 'mPayTv'");
    // The unbinder keeps its own reference to the view so unbind can reach it to remove the click
    // listener.
    unbinder.payTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel icon is wired the same way as the pay text and shares the same handler, so
    // onViewClicked must switch on the id.
    view = finder.findRequiredView(source, R.id.m_cancle_iv, "field 'mCancleIv' and method 'onViewClicked'");
    target.mCancleIv = finder.castView(view, R.id.m_cancle_iv, "field 'mCancleIv'");
    unbinder.cancleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_coupon_value_tv, "field 'mCouponValueTv'");
    target.mCouponValueTv = finder.castView(view, R.id.m_coupon_value_tv, "field 'mCouponValueTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.dialog.PayGoodsDialog>
        implements Unbinder {
    View payTv;

    View cancleIv;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPointTv = null;
      target.mPointAmountTv = null;
      // Each listener is removed through the unbinder's own reference to the view, not through the
      // target's field.
      payTv.setOnClickListener(null);
      target.mPayTv = null;
      cancleIv.setOnClickListener(null);
      target.mCancleIv = null;
      target.mCouponValueTv = null;
    }
  }
}
