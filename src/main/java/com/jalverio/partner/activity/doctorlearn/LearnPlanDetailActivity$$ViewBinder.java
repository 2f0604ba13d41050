/*
 * Connects LearnPlanDetailActivity to its layout. bind looks up the back icon, title text,
 * background layout, tab strip and pager by resource id, stores each one in the activity's
 * matching field, and routes back-icon clicks to onViewClicked. The returned InnerUnbinder keeps
 * the back view so that unbind can later detach the click listener and clear every field that bind
 * set. unbind must follow bind and may run only once.
 */
package com.jalverio.partner.activity.doctorlearn;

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

public class LearnPlanDetailActivity$$ViewBinder<T extends com.jalverio.partner.activity.doctorlearn.LearnPlanDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once when the layout lacks this id, so a missing or renamed id
    // shows up at bind time instead of as a later null field. The description string names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // Kept on the unbinder because the listener set next must be removed on unbind, after
    // target.mBackIv has been nulled.
    unbinder.view1 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.doctorlearn.LearnPlanDetailActivity> implements Unbinder {
    private T target;

    View view1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through view1 because the field pointing at the same view is
      // nulled just below.
      view1.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mBackgroudLl = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
