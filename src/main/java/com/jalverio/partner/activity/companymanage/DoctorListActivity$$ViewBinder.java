/*
 * Connects six view fields of DoctorListActivity to views found by id in the source, and routes
 * clicks on the back, search and add views to target.onViewClicked. The unbinder keeps the three
 * clickable views so that unbind can remove their listeners as well as null the fields. unbind
 * works once and throws if called again.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalverio.partner.R;

public class DoctorListActivity$$ViewBinder<T extends com.jalverio.partner.activity.companymanage.DoctorListActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.m_search_iv, "field 'search'");
    unbinder.searchIvView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before it resets, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The back view has no field on the target; only the unbinder holds it, so its listener can
    // still be removed.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.companymanage.DoctorListActivity> implements Unbinder {
    private T target;

    /**
     * The clickable views are held here so unbind can clear their listeners.
     */
    View searchIvView;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // Removing the listeners stops these views from reaching the activity through target after
      // unbind.
      searchIvView.setOnClickListener(null);
      target.search = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.text = null;
      // backIvView only has its listener cleared, because no target field holds it.
      backIvView.setOnClickListener(null);
    }
  }
}
