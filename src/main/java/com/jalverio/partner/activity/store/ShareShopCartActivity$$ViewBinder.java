/*
 * Binds the views of the shared-cart screen's layout to the activity's fields and routes clicks on
 * four views to its onViewClicked method. bind looks up each required view by id through the
 * Finder, casts it and assigns it. For each clickable view it installs a debouncing listener and
 * keeps the view on an InnerUnbinder. That unbinder later nulls the fields and detaches those
 * listeners, and it can run only once.
 */
package com.jalverio.partner.activity.store;

import android.view.View;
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

public class ShareShopCartActivity$$ViewBinder<T extends ShareShopCartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder must exist before the first clickable view is found, because each clickable
    // view is stored on it; createUnbinder is a protected hook a subclass binder can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The description names both the field and the click method, so the error raised when the id
    // is missing from the layout says what needed it.
    view = finder.findRequiredView(source, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv' and method 'onViewClicked'");
    target.mAllChoiceTopIv = finder.castView(view, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv'");
    unbinder.mAllChoiceTopIvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards the view to
    // the activity, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = finder.castView(view, R.id.m_commit_tv, "field 'mCommitTv'");
    unbinder.mCommitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back and cart icons have no field on the target, so only a listener is attached and the
    // view is kept solely on the unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_shopcar_iv, "method 'onViewClicked'");
    unbinder.mShopcarIvView = view;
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

  protected static class InnerUnbinder<T extends ShareShopCartActivity> implements Unbinder {
    private T target;

    /**
     * These click views are held only so unbind can clear their listeners.
     */
    View mAllChoiceTopIvView;

    View mCommitTvView;

    View mBackIvView;

    View mShopcarIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target doubles as the already-unbound flag, so a second call throws instead of
      // touching a destroyed activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set by bind and detaches all four click listeners, so the views stop
     * referring back to the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      mAllChoiceTopIvView.setOnClickListener(null);
      target.mAllChoiceTopIv = null;
      target.listView = null;
      target.nullView = null;
      target.mPriceTv = null;
      mCommitTvView.setOnClickListener(null);
      target.mCommitTv = null;
      target.refreshLayout = null;
      mBackIvView.setOnClickListener(null);
      mShopcarIvView.setOnClickListener(null);
    }
  }
}
