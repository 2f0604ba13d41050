/*
 * Wires PayStatusActivity's views and click handlers to a given source, following ButterKnife's
 * generated-binder pattern. bind looks up each required view by id and casts it into the target's
 * field. For the three clickable views it also installs a debouncing listener that forwards to
 * onViewClicked. The returned InnerUnbinder keeps those three views so that unbind can detach
 * their listeners and null the target's fields. It can be used only once.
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

public class PayStatusActivity$$ViewBinder<T extends PayStatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source. The description text names
    // the member in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_order_id_tv, "field 'mOrderIdTv'");
    target.mOrderIdTv = finder.castView(view, R.id.m_order_id_tv, "field 'mOrderIdTv'");
    view = finder.findRequiredView(source, R.id.m_goback_tv, "field 'mGobackTv' and method 'onViewClicked'");
    target.mGobackTv = finder.castView(view, R.id.m_goback_tv, "field 'mGobackTv'");
    // Kept on the unbinder because unbind must remove this listener, and nulling target.mGobackTv
    // alone would leave it attached.
    unbinder.gobackTvView = view;
    // The debouncing listener drops a click that lands right after another one, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_detail_tv, "field 'mDetailTv' and method 'onViewClicked'");
    target.mDetailTv = finder.castView(view, R.id.m_detail_tv, "field 'mDetailTv'");
    unbinder.detailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the target, only a click handler, so the unbinder's reference
    // is the only one kept.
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

  /**
   * An overridable factory, so a subclass can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayStatusActivity> implements Unbinder {
    View gobackTvView;

    View detailTvView;

    View backIvView;

    /**
     * Also serves as the already-unbound flag: it is set to null after the first unbind.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the three click listeners. The saved view references
     * themselves are left set.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPicIv = null;
      target.mStatusTv = null;
      target.mPriceTv = null;
      target.mTypeTv = null;
      target.mOrderIdTv = null;
      gobackTvView.setOnClickListener(null);
      target.mGobackTv = null;
      detailTvView.setOnClickListener(null);
      target.mDetailTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
