/*
 * Binds SubmitOrderActivity's views and click handlers to its layout through ButterKnife, and
 * undoes that binding when asked. bind looks up each required view by id in source, casts it into
 * the matching field of target, and attaches debouncing click listeners that forward to one of
 * target's onViewClicked methods. Every view that gets a listener is also recorded on the
 * InnerUnbinder that bind returns. That lets unbind detach those listeners and null the target's
 * fields later. Each bind can be unbound once; a second unbind throws.
 */
package com.jalverio.partner.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes bind fail when the layout lacks this id, and the quoted text names
    // the field in that failure; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_sumbit_price_tv, "field 'mSumbitPriceTv'");
    target.mSumbitPriceTv = finder.castView(view, R.id.m_sumbit_price_tv, "field 'mSumbitPriceTv'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    target.mUserinfoTv = finder.castView(view, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    view = finder.findRequiredView(source, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    target.mStoreNameTv = finder.castView(view, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    view = finder.findRequiredView(source, R.id.m_discount_num_tv, "field 'mDiscountNumTv'");
    target.mDiscountNumTv = finder.castView(view, R.id.m_discount_num_tv, "field 'mDiscountNumTv'");
    view = finder.findRequiredView(source, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'");
    target.mDiscountPriceTv = finder.castView(view, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'");
    // The description mentions both a field and a method because this view fills mDiscountLl and
    // also receives clicks, so it is kept on the unbinder too.
    view = finder.findRequiredView(source, R.id.m_discount_ll, "field 'mDiscountLl' and method 'onViewClicked'");
    target.mDiscountLl = finder.castView(view, R.id.m_discount_ll, "field 'mDiscountLl'");
    unbinder.discountLlView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched, so a quick double tap reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_delivery_tv, "field 'mDeliveryTv'");
    target.mDeliveryTv = finder.castView(view, R.id.m_delivery_tv, "field 'mDeliveryTv'");
    view = finder.findRequiredView(source, R.id.m_delivery_ll, "field 'mDeliveryLl'");
    target.mDeliveryLl = finder.castView(view, R.id.m_delivery_ll, "field 'mDeliveryLl'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.m_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = finder.castView(view, R.id.m_submit_tv, "field 'mSubmitTv'");
    unbinder.submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    // The invoice row is wired like the other click targets, but its listener calls the
    // no-argument onViewClicked overload instead of passing the clicked view.
    view = finder.findRequiredView(source, R.id.tvInvoiceInfo, "field 'tvInvoiceInfo' and method 'onViewClicked'");
    target.tvInvoiceInfo = finder.castView(view, R.id.tvInvoiceInfo, "field 'tvInvoiceInfo'");
    unbinder.tvInvoiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The other clickable views pass the clicked view so the activity can switch on its id;
        // this one goes to the separate invoice handler.
        target.onViewClicked();
      }
    });
    // The back button and the address row are click targets only, so no field of target receives
    // them; only the unbinder keeps a reference.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_addr_ll, "method 'onViewClicked'");
    unbinder.addrLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Returns the unbinder that bind fills in; being protected, a subclass can supply its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the five views that carry click listeners, which is everything
   * needed to undo one bind.
   */
  protected static class InnerUnbinder<T extends SubmitOrderActivity> implements Unbinder {
    private T target;

    View discountLlView;

    View submitTvView;

    View tvInvoiceInfoView;

    View backIvView;

    View addrLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also marks whether bindings are still active: it is nulled after the first unbind,
      // so a repeated call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener views are read from the unbinder's own references rather than from target
     * fields, so nulling a field never loses the handle needed to detach its listener.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mSumbitPriceTv = null;
      target.mAddrTv = null;
      target.mEmptyTv = null;
      target.mUserinfoTv = null;
      target.mStoreNameTv = null;
      target.mGoodsLv = null;
      target.mDiscountNumTv = null;
      target.mDiscountPriceTv = null;
      discountLlView.setOnClickListener(null);
      target.mDiscountLl = null;
      target.mDeliveryTv = null;
      target.mDeliveryLl = null;
      target.mMessageEt = null;
      target.mNumberTv = null;
      target.mTotalPriceTv = null;
      submitTvView.setOnClickListener(null);
      target.mSubmitTv = null;
      target.switchButton = null;
      tvInvoiceInfoView.setOnClickListener(null);
      target.tvInvoiceInfo = null;
      backIvView.setOnClickListener(null);
      addrLlView.setOnClickListener(null);
    }
  }
}
