/*
 * Fills the six view fields of a RemindAdapter row holder from a row layout, and clears them again
 * later. bind looks up each required view by id through the Finder. It casts each view into the
 * matching holder field and returns an InnerUnbinder tied to the same holder. Calling that
 * unbinder's unbind afterwards nulls the fields again.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class RemindAdapter$ViewHolder$$ViewBinder<T extends RemindAdapter.ViewHolder> implements ViewBinder<T> {

  /**
   * Each lookup passes a quoted field description that labels the Finder's error when an id is
   * absent or the view has the wrong type. A layout lacking any of the six ids therefore fails
   * here rather than leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mArrowIv'");
    target.mArrowIv = finder.castView(view, R.id.m_head_iv, "field 'mArrowIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.m_name_tv, "field 'mNextTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceNextTv'");
    target.mPriceNextTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceNextTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mNextRemindTv'");
    target.mNextRemindTv = finder.castView(view, R.id.m_content_tv, "field 'mNextRemindTv'");
    view = finder.findRequiredView(source, R.id.m_goods_request, "field 'mPriceRequestTv'");
    target.mPriceRequestTv = finder.castView(view, R.id.m_goods_request, "field 'mPriceRequestTv'");
    view = finder.findRequiredView(source, R.id.m_goods_procuremen, "field 'mPriceProcuremenTv'");
    target.mPriceProcuremenTv = finder.castView(view, R.id.m_goods_procuremen, "field 'mPriceProcuremenTv'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass can return its own InnerUnbinder, for example one that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RemindAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final and one-shot: target is nulled after the fields are cleared, so a second call throws
     * IllegalStateException instead of touching the holder again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field assigned in bind; a field added to bind must be cleared here too.
     */
    protected void unbind(T target) {
      target.mArrowIv = null;
      target.mNextTv = null;
      target.mPriceNextTv = null;
      target.mNextRemindTv = null;
      target.mPriceRequestTv = null;
      target.mPriceProcuremenTv = null;
    }
  }
}
