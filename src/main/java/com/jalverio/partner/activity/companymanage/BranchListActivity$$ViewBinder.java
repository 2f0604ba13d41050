/*
 * Connects the activity to its views from a given source. Each required view is looked up by id
 * and cast into the matching field on the target. Clicks on the right text view and on the back
 * image go to target.onViewClicked through a debouncing listener. The returned InnerUnbinder keeps
 * those two views so that unbind can remove their listeners and null the target's fields. Unbind
 * works once; a second call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.MyViewPager;

public class BranchListActivity$$ViewBinder<T extends BranchListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The description names both the field and the click method because this one lookup serves
    // both, so an error about the missing view reports both uses.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept on the unbinder so its listener can be removed later without going through the target's
    // field.
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is only clicked and never stored on the target, so the unbinder holds the
    // only reference needed to detach it.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BranchListActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      // Listeners are removed through the views the unbinder kept, because the back image has no
      // field on the target.
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
