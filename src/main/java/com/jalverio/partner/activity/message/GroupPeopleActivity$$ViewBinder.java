/*
 * Connects GroupPeopleActivity's title, grid, list, search box, search icon and empty-view fields
 * to their views. It routes clicks on the search icon and the back icon to onViewClicked. The
 * returned unbinder clears those fields and detaches both click listeners, and it may be used only
 * once.
 */
package com.jalverio.partner.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class GroupPeopleActivity$$ViewBinder<T extends com.jalverio.partner.activity.message.GroupPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with a message naming the field if the layout lacks the id, and castView
    // fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.people_grid, "field 'peopleGrid'");
    target.peopleGrid = finder.castView(view, R.id.people_grid, "field 'peopleGrid'");
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = finder.castView(view, R.id.people_list, "field 'peopleList'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // Stored so unbind can still detach the listener after target.search has been set to null.
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // The back icon is bound only for its click and has no matching field in the activity.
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.message.GroupPeopleActivity> implements Unbinder {
    private T target;

    View searchView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call: target is nulled right after the first call clears
      // everything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.peopleGrid = null;
      target.peopleList = null;
      target.searchEt = null;
      // The listener is removed through the stored view, not the activity field, which is nulled
      // on the next line.
      searchView.setOnClickListener(null);
      target.search = null;
      target.nullView = null;
      backIvView.setOnClickListener(null);
    }
  }
}
