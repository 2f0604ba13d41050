/*
 * Assigns the news list, the pull-to-refresh frame and the loading layout of DynamicFragment's
 * view to its fields, and returns an unbinder that nulls those three fields. No click listeners
 * are bound here, so unbinding only clears references.
 */
package com.jalverio.partner.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicFragment$$ViewBinder<T extends com.jalverio.partner.fragment.DynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the returned object targets the same fragment that receives the views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of another type throws, naming the quoted field in the message.
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv'");
    target.mNewsLv = (ListView) finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.fragment.DynamicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the field references are cleared; the scroll and refresh handlers the fragment set on
     * these views stay attached to them.
     */
    protected void unbind(T target) {
      target.mNewsLv = null;
      target.refreshPtr = null;
      target.loading = null;
    }
  }
}
