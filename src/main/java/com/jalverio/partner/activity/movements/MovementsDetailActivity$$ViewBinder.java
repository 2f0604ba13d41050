/*
 * Connects MovementsDetailActivity's view fields and click handling to its layout through Butter
 * Knife's Finder. bind looks up each id in source, casts the view to the field's type and stores
 * it on the target. The views for m_right_tv, join_ll and m_back_iv also get a debounced click
 * listener that forwards to target.onViewClicked, and they are kept on the returned InnerUnbinder.
 * Calling unbind on that object later nulls the same fields and removes those three listeners, so
 * bind must run before unbind, and unbind may run only once.
 */
package com.jalverio.partner.activity.movements;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.GridViewClicked;
import com.jalverio.partner.widget.ViewPagerForScrollView;

public class MovementsDetailActivity$$ViewBinder<T extends MovementsDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as soon as it is
    // bound.
    MovementsDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every listed id must exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
    // unbind reaches this view through this reference rather than through target.rightTv, so it
    // can still clear the listener.
    unbinder.rightTvView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (ImageView) finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = (TextView) finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = (TextView) finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.join_end, "field 'joinEnd'");
    target.joinEnd = (TextView) finder.castView(view, R.id.join_end, "field 'joinEnd'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = (ImageView) finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.join_ll, "field 'joinLL' and method 'onViewClicked'");
    target.joinLL = (LinearLayout) finder.castView(view, R.id.join_ll, "field 'joinLL'");
    unbinder.joinLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.people_grid, "field 'peopleGrid'");
    target.peopleGrid = (GridViewClicked) finder.castView(view, R.id.people_grid, "field 'peopleGrid'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPagerForScrollView) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The back icon has no field on the activity and is bound only for its click, so backView is
    // the only reference to it.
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

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MovementsDetailActivity> implements Unbinder {
    private T target;

    View rightTvView;
    View joinLlView;
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot guard cannot be bypassed: a second call finds target null and throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed because each anonymous listener holds target, which would otherwise
     * stay reachable from the views.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.logo = null;
      target.title = null;
      target.typeTv = null;
      target.startTime = null;
      target.joinEnd = null;
      target.address = null;
      target.phone = null;
      target.tag = null;
      joinLlView.setOnClickListener(null);
      target.joinLL = null;
      target.peopleGrid = null;
      target.number = null;
      target.tabLayout = null;
      target.viewPager = null;
      backView.setOnClickListener(null);
    }
  }
}
