/*
 * Wires ShareTicketActivity's views to its fields and click handler when bind is called, and
 * undoes that wiring on unbind. bind looks up each view by id in the source and casts it into the
 * matching activity field. The three clickable views (share icon, range text, back icon) each get
 * a listener that forwards to onViewClicked, and they are kept in the returned unbinder so those
 * listeners can be cleared later. Each unbinder can be unbound only once.
 */
package com.jalverio.partner.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ShareTicketActivity$$ViewBinder<T extends com.jalverio.partner.activity.store.ShareTicketActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Every lookup is required: if any of the seven ids is missing from the layout, binding stops
   * with an error whose message includes the quoted field or method description.
   */
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    // The debouncing listener drops a second click that arrives before it re-enables, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.m_amount_tv, "field 'mAmountTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_range_tv, "field 'mRangeTv' and method 'onViewClicked'");
    target.mRangeTv = finder.castView(view, R.id.m_range_tv, "field 'mRangeTv'");
    unbinder.rangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no activity field, so only its view is stored, for clearing its listener.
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
   * Holds the target plus the clickable views, because listeners are cleared on the views
   * themselves and the back icon is not reachable through any activity field.
   */
  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.store.ShareTicketActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View rangeTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the three click listeners, so the views no longer call
     * into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mPriceTv = null;
      target.mAmountTv = null;
      target.mTipTv = null;
      rangeTvView.setOnClickListener(null);
      target.mRangeTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
