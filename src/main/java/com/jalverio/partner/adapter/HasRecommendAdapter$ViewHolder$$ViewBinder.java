/*
 * Does the same view binding for HasRecommendAdapter.ViewHolder: six ids are looked up in a row
 * view and cast into the holder's fields. The returned InnerUnbinder empties those fields again.
 * Any field added to the holder needs a matching line in both bind and unbind.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class HasRecommendAdapter$ViewHolder$$ViewBinder<T extends HasRecommendAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The source is the view passed to ButterKnife.bind. A missing id or a view of the wrong type
   * stops binding with an error that names the field. The unbinder is created first but is only
   * returned once all six lookups succeed.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_track_tv, "field 'mTrackTv'");
    target.mTrackTv = finder.castView(view, R.id.m_track_tv, "field 'mTrackTv'");
    view = finder.findRequiredView(source, R.id.m_share_tv, "field 'mShareTv'");
    target.mShareTv = finder.castView(view, R.id.m_share_tv, "field 'mShareTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HasRecommendAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guards against clearing twice. The order matters: unbind(target) must see the holder before
     * the reference is dropped.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses of InnerUnbinder can extend this per-field clearing, while unbind() stays final.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mTimeTv = null;
      target.mTrackTv = null;
      target.mShareTv = null;
    }
  }
}
