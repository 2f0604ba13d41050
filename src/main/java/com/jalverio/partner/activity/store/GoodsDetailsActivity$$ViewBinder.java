/*
 * Binds the goods-details screen's views and click handlers to GoodsDetailsActivity through
 * ButterKnife's ViewBinder contract. bind() looks up each required view in the source, assigns the
 * matching field on the target, and routes every clickable view to the single target.onViewClicked
 * method. Views that receive listeners are also recorded in an InnerUnbinder, which is returned so
 * the caller can later clear the fields and listeners in one call. bind must run before any of the
 * target's bound fields are read, and unbind may run only once per bind.
 */
package com.jalverio.partner.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

/**
 * Fills the activity's view fields and wires nine click targets to onViewClicked; the type bound
 * keeps it usable for subclasses of the activity.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a click listener can be stored on it
    // as the binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks this id, so
    // a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    // castView converts the found View to the field's declared type, failing with the same
    // description if the types do not match.
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_choose_tv, "field 'mChooseTv'");
    target.mChooseTv = finder.castView(view, R.id.m_choose_tv, "field 'mChooseTv'");
    view = finder.findRequiredView(source, R.id.m_ticket_ll, "field 'mTicketLl' and method 'onViewClicked'");
    target.mTicketLl = finder.castView(view, R.id.m_ticket_ll, "field 'mTicketLl'");
    // Kept so unbind can detach the listener; without it the view would hold the listener, and
    // through it the activity, after unbinding.
    unbinder.ticketLlView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so one tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_ticket_tv, "field 'mTicketTv'");
    target.mTicketTv = finder.castView(view, R.id.m_ticket_tv, "field 'mTicketTv'");
    view = finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    view = finder.findRequiredView(source, R.id.m_collection_iv, "field 'mCollectionIv' and method 'onViewClicked'");
    target.mCollectionIv = finder.castView(view, R.id.m_collection_iv, "field 'mCollectionIv'");
    unbinder.collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.m_cart_tv, "field 'mCartTv' and method 'onViewClicked'");
    target.mCartTv = finder.castView(view, R.id.m_cart_tv, "field 'mCartTv'");
    unbinder.cartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the ones after it are bound only for clicks: the activity has no field for
    // them, so only the unbinder holds a reference.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_shopcar_iv, "method 'onViewClicked'");
    unbinder.shopcarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_share_ll, "method 'onViewClicked'");
    unbinder.shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_choose_ll, "method 'onViewClicked'");
    unbinder.chooseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_buy_tv, "method 'onViewClicked'");
    unbinder.buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_foot_iv, "method 'onViewClicked'");
    unbinder.footIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to undo the binding; ButterKnife.bind in the activity returns it.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that got a click listener, so one call can release all
   * bindings.
   */
  protected static class InnerUnbinder<T extends GoodsDetailsActivity> implements Unbinder {
    /**
     * Nulled after the first unbind; a null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * Each of these nine fields is the view whose listener must be removed on unbind.
     */
    View ticketLlView;

    View collectionIvView;

    View cartTvView;

    View backIvView;

    View shopcarIvView;

    View shareLlView;

    View chooseLlView;

    View buyTvView;

    View footIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the subclass-overridable unbind(T) has run, so it still receives the
      // target.
      target = null;
    }

    /**
     * Detaches every listener set in bind and nulls every field bind assigned; click-only views
     * have no target field to clear.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mChooseTv = null;
      ticketLlView.setOnClickListener(null);
      target.mTicketLl = null;
      target.mTicketTv = null;
      target.mPicLl = null;
      collectionIvView.setOnClickListener(null);
      target.mCollectionIv = null;
      target.mIncomeTv = null;
      cartTvView.setOnClickListener(null);
      target.mCartTv = null;
      backIvView.setOnClickListener(null);
      shopcarIvView.setOnClickListener(null);
      shareLlView.setOnClickListener(null);
      chooseLlView.setOnClickListener(null);
      buyTvView.setOnClickListener(null);
      footIvView.setOnClickListener(null);
    }
  }
}
