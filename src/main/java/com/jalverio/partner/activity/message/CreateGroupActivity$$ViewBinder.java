/*
 * Wires the views of CreateGroupActivity's layout into its fields and routes clicks on the confirm
 * text, back icon and search row to its onViewClicked method. bind looks up each view by id in the
 * given source, casts it to the field's type and stores it on the target. createUnbinder supplies
 * an InnerUnbinder that keeps the three clickable views so their listeners can be detached later.
 * Calling unbind on the returned Unbinder nulls the target's fields and clears those listeners,
 * and a second call throws IllegalStateException.
 */
package com.jalverio.partner.activity.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.QuickLocationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the described field when the id is absent from
    // the layout, and castView does the same when the view has a different type than the field.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.<TextView>castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.<TextView>castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    // A debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.<LinearLayout>castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.<QuickLocationBar>castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.select_dialog, "field 'selectDialog'");
    target.selectDialog = finder.<TextView>castView(view, R.id.select_dialog, "field 'selectDialog'");
    // The back icon and search row are bound only for clicks, so no field on the target holds them
    // and the unbinder keeps the only reference.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    unbinder.searchLlView = view;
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
   * Keeps its own references to the three clickable views because two of them have no field on the
   * target, which lets unbind remove every listener that bind set.
   */
  protected static class InnerUnbinder<T extends CreateGroupActivity> implements Unbinder {
    private T target;

    View mRightTvView;

    View mBackIvView;

    View searchLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind fails here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the three click listeners, so the views stop calling
     * into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.recyclerView = null;
      target.listView = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.select = null;
      target.text = null;
      target.selectDialog = null;
      mBackIvView.setOnClickListener(null);
      searchLlView.setOnClickListener(null);
    }
  }
}
