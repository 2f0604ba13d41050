/*
 * Binds DoctorManageDetail's views for ButterKnife. bind finds five required views (the background
 * layout, title, right icon, tab layout and pager) and stores each on the target. It also attaches
 * debouncing click listeners to the right icon and the back view, and both forward to
 * target.onViewClicked. The returned InnerUnbinder remembers the two clickable views as view1 and
 * view2, so unbind can clear every field and detach both listeners, once only.
 */
package com.jalverio.partner.activity.companymanage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class DoctorManageDetail$$ViewBinder<T extends DoctorManageDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'backgroudLL'");
    target.backgroudLL = finder.castView(view, R.id.m_backgroud_ll, "field 'backgroudLL'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // One lookup serves both the mRightIv field and the click binding. The same view is cast into
    // the field and also kept as view1 for its listener.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DoctorManageDetail> implements Unbinder {
    private T target;

    View view1;

    View view2;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls target after clearing, so calling it again throws here instead of touching
      // stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all five bound fields and removes both listeners, so clicks on the old views no
     * longer reach onViewClicked.
     */
    protected void unbind(T target) {
      target.backgroudLL = null;
      target.mTitleTv = null;

      view1.setOnClickListener(null);
      target.mRightIv = null;
      target.tabLayout = null;
      target.viewPager = null;
      view2.setOnClickListener(null);
    }
  }
}
