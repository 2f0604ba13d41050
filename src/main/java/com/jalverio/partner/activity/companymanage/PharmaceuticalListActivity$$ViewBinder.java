/*
 * Binds the activity's title, search, add, tab and pager views by resource id onto its fields, and
 * gives the back, search and add views debounced click listeners that all call the activity's
 * onViewClicked. The returned InnerUnbinder keeps the three clickable views so that unbind can
 * detach their listeners and null the fields. Unbinding works once: it clears its target
 * reference, so a second call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class PharmaceuticalListActivity$$ViewBinder<T extends PharmaceuticalListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view is bound so that each clickable view can be stored
    // on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.m_search_iv, "field 'search'");
    // The view is stored here because unbind later nulls the search field but still has to remove
    // this listener.
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The back button has no field on the activity, so this unbinder reference is the only handle
    // kept for detaching its listener.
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

  protected static class InnerUnbinder<T extends PharmaceuticalListActivity> implements Unbinder {
    private T target;

    View searchIvView;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener here, so later clicks no longer reach onViewClicked.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      searchIvView.setOnClickListener(null);
      target.search = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      backIvView.setOnClickListener(null);
    }
  }
}
