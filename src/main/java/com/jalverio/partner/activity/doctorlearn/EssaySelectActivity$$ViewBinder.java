/*
 * Wires the article-selection screen's views and click handlers for ButterKnife. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. It
 * also attaches debouncing click listeners to the search icon, the right-hand text and the back
 * icon, and all three forward to the target's single onViewClicked. Those clickable views are kept
 * on the returned unbinder so unbind can detach their listeners and null the target's fields.
 * unbind can run only once; a second call throws.
 */
package com.jalverio.partner.activity.doctorlearn;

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

public class EssaySelectActivity$$ViewBinder<T extends EssaySelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // findRequiredView fails with this description if the id is missing from the layout, so the
    // field is never left silently null.
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    unbinder.searchView = view;
    // All three listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightView = view;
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
    // The back icon is bound only for its click: the target has no field for it, so the unbinder's
    // backView is the only reference kept.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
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

  protected static class InnerUnbinder<T extends EssaySelectActivity> implements Unbinder {
    private T target;

    View searchView;

    View rightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first call, so a second
      // call throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the target's fields, because the
     * back icon has no field on the target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      searchView.setOnClickListener(null);
      target.mSearchIv = null;
      rightView.setOnClickListener(null);
      target.mRightTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      backView.setOnClickListener(null);
    }
  }
}
