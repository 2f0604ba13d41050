/*
 * Connects SearchSelectFriend's view fields and click handler to the views of its content layout,
 * and returns an unbinder that releases them. bind fills four fields by id. It gives the back view
 * and the search view listeners that both call onViewClicked, and no field is stored for either of
 * those two. InnerUnbinder keeps those two views only so that unbind can remove their listeners
 * after nulling the fields; it works once.
 */
package com.jalverio.partner.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SearchSelectFriend$$ViewBinder<T extends com.jalverio.partner.activity.message.SearchSelectFriend> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the back and search views can be stored on it when their listeners are
    // added.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // This view gets only a click handler and no field, so the unbinder is the only thing that
    // keeps a reference to it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // The debouncing listener stops a fast second tap on back or search from running the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply an unbinder with more cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.message.SearchSelectFriend> implements Unbinder {
    private T target;

    View backView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat unbind fails here because target is null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Uses backView and searchView recorded during bind; fields are cleared first, then both
     * listeners are removed.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.searchEt = null;
      target.listView = null;
      target.nullView = null;
      backView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }
}
