/*
 * Binds SearchDoctorActivity's views for ButterKnife and returns an unbinder that releases them.
 * bind looks up each required view in source, casts it and stores it on the target, and routes
 * clicks on the search text and the back icon to onViewClicked through debouncing listeners that
 * drop rapid repeat clicks. Those two clicked views are also kept in the unbinder so that unbind
 * can detach their listeners while nulling the target's fields. The unbinder can be used only
 * once.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SearchDoctorActivity$$ViewBinder<T extends SearchDoctorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a click listener can be recorded on it
    // as binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = (EditText) finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl'");
    target.mSearchLl = (LinearLayout) finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    // The description names both the field and the click method, since this one view supplies
    // both; it only appears in the error raised when the view is missing from source.
    view = finder.findRequiredView(source, R.id.m_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = (TextView) finder.castView(view, R.id.m_search_tv, "field 'mSearchTv'");
    unbinder.searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.result_number, "field 'resultNumber'");
    target.resultNumber = (TextView) finder.castView(view, R.id.result_number, "field 'resultNumber'");
    // The back icon has no field on the activity, so the unbinder's reference is the only handle
    // later used to remove its listener.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchDoctorActivity> implements Unbinder {
    private T target;

    View searchTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already nulled and throws instead of touching released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSearchEt = null;
      target.mSearchLl = null;
      searchTvView.setOnClickListener(null);
      target.mSearchTv = null;
      target.list = null;
      target.nullView = null;
      target.resultNumber = null;
      backIvView.setOnClickListener(null);
    }
  }
}
