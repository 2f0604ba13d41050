/*
 * Connects UseTicketActivity's layout to its fields and handlers with ButterKnife. bind looks up
 * each required view in source, stores it on the target, and gives the interactive views a
 * listener that forwards to onViewClicked, OnItemClick or OnGvItemClick. Every view that got a
 * listener is also kept in an InnerUnbinder field, so unbind can later detach those listeners and
 * then null the target's view fields. Each returned Unbinder can be used once.
 */
package com.jalverio.partner.activity.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseTicketActivity$$ViewBinder<T extends UseTicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each view with a listener can be recorded on it as soon as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_general_tv, "field 'mGeneralTv' and method 'onViewClicked'");
    target.mGeneralTv = finder.castView(view, R.id.m_general_tv, "field 'mGeneralTv'");
    unbinder.generalView = view;
    // ButterKnife's debouncing drops further clicks on any debounced view until the main thread
    // runs its re-enable step, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_new_tv, "field 'mNewTv' and method 'onViewClicked'");
    target.mNewTv = finder.castView(view, R.id.m_new_tv, "field 'mNewTv'");
    unbinder.newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // m_price_tv gets a field binding only; m_sales_tv also gets the click handler.
    view = finder.findRequiredView(source, R.id.m_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
    target.mSalesTv = finder.castView(view, R.id.m_sales_tv, "field 'mSalesTv'");
    unbinder.salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_price_ll, "field 'mPriceLl' and method 'onViewClicked'");
    target.mPriceLl = finder.castView(view, R.id.m_price_ll, "field 'mPriceLl'");
    unbinder.priceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_more_iv, "field 'mMoreIv' and method 'onViewClicked'");
    target.mMoreIv = finder.castView(view, R.id.m_more_iv, "field 'mMoreIv'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_tip_ll, "field 'mTipLl'");
    target.mTipLl = finder.castView(view, R.id.m_tip_ll, "field 'mTipLl'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv' and method 'OnItemClick'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    unbinder.goodsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv' and method 'OnGvItemClick'");
    target.mGoodsGv = finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
    unbinder.goodsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnGvItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    target.mPriceStatusIv = finder.castView(view, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    view = finder.findRequiredView(source, R.id.m_input_et, "field 'mInputEt'");
    target.mInputEt = finder.castView(view, R.id.m_input_et, "field 'mInputEt'");
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    unbinder.searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // m_back_iv has no field on the activity. It is looked up only to attach the click handler,
    // and it is still recorded as backView so unbind can detach it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view that got a listener. Views bound without a listener, such as
   * mPriceTv or refreshLayout, are not stored, because unbind only has to null them on the target.
   */
  protected static class InnerUnbinder<T extends UseTicketActivity> implements Unbinder {
    private T target;

    View generalView;

    View newView;

    View salesView;

    View priceLlView;

    View moreView;

    View goodsLvView;

    View goodsGvView;

    View searchLlView;

    View searchView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: for each recorded view the listener is set to null before the matching field
     * is cleared, and fields without listeners are just nulled. The views come from this
     * unbinder's own fields rather than from the target, so clearing the target's fields does not
     * lose them.
     */
    protected void unbind(T target) {
      generalView.setOnClickListener(null);
      target.mGeneralTv = null;

      newView.setOnClickListener(null);
      target.mNewTv = null;
      salesView.setOnClickListener(null);
      target.mSalesTv = null;
      target.mPriceTv = null;

      priceLlView.setOnClickListener(null);
      target.mPriceLl = null;

      moreView.setOnClickListener(null);
      target.mMoreIv = null;
      target.mTipTv = null;
      target.mTipLl = null;

      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      target.mGoodsLv = null;

      ((AdapterView<?>) goodsGvView).setOnItemClickListener(null);
      target.mGoodsGv = null;
      target.refreshLayout = null;
      target.mPriceStatusIv = null;
      target.mInputEt = null;
      target.mEmptyIv = null;
      target.mTitleTv = null;

      searchLlView.setOnClickListener(null);
      target.mSearchLl = null;

      searchView.setOnClickListener(null);
      target.mSearchIv = null;

      // backView has no target field, so only its listener is removed.
      backView.setOnClickListener(null);
    }
  }
}
