/*
 * Attaches the nine views of a ShareShopCartAdapter.ViewHolder, found through a Finder in a
 * source, and returns an unbinder that clears the same nine fields. Each view is looked up by its
 * resource id and cast to the type of its field before it is assigned. The InnerUnbinder keeps the
 * target only until it is unbound, and a second unbind is refused. The order of lookups follows
 * the fields, so a failure names the first missing id.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ShareShopCartAdapter$ViewHolder$$ViewBinder<T extends ShareShopCartAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first and holds the target that is bound below.
    ShareShopCartAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the field name labels the
    // error. castView then fails when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
    target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareShopCartAdapter.ViewHolder> implements Unbinder
   {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so any repeat call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each of the nine fields set in bind, so the holder no longer refers to the views.
     */
    protected void unbind(T target) {
      target.mChoiceIv = null;
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mTypeTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mIncomeTv = null;
      target.mNumberTv = null;
      target.mInvalidIv = null;
    }
  }
}
