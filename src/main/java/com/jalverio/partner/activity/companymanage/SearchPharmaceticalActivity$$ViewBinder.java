/*
 * Binds the search screen's views to its fields with ButterKnife and wires the search and back
 * buttons to the activity's onViewClicked handler. bind looks up each required view by id, casts
 * it into the matching field and returns an InnerUnbinder that remembers the two clickable views.
 * Calling unbind on that object clears the fields and removes both click listeners; it must run
 * after bind and only once.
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

public class SearchPharmaceticalActivity$$ViewBinder<T extends SearchPharmaceticalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl'");
    target.mSearchLl = finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    view = finder.findRequiredView(source, R.id.m_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = finder.castView(view, R.id.m_search_tv, "field 'mSearchTv'");
    // The view is kept so unbind can detach its listener later, because the activity field alone
    // is not enough for the back button, which has no field.
    unbinder.searchTvView = view;
    // The debouncing listener drops a click that arrives right after a previous one, so a double
    // tap fires onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.result_number, "field 'resultNumber'");
    target.resultNumber = finder.castView(view, R.id.result_number, "field 'resultNumber'");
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

  protected static class InnerUnbinder<T extends SearchPharmaceticalActivity> implements Unbinder {
    private T target;

    View searchTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of touching
      // released views.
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
