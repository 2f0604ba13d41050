/*
 * Wires EmployeesActivity's views to its fields once its layout is set. bind finds each required
 * view by id, casts it into the matching field and routes the back and right icons to
 * onViewClicked through debounced click listeners. The returned InnerUnbinder keeps those two
 * clickable views so that unbind can detach their listeners and null the activity's fields.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmployeesActivity$$ViewBinder<T extends EmployeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    EmployeesActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // findRequiredView fails at once if the id is missing from the layout. The description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the next
    // main-thread pass, so a double tap does not start the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_employees_lv, "field 'mEmployeesLv'");
    target.mEmployeesLv = finder.castView(view, R.id.m_employees_lv, "field 'mEmployeesLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_keyword_et, "field 'mKeywordEt'");
    target.mKeywordEt = finder.castView(view, R.id.m_keyword_et, "field 'mKeywordEt'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The back icon has no field on the activity, so this stored reference is the only way unbind
    // can reach it.
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected EmployeesActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new EmployeesActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EmployeesActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once. target is nulled after the first call, so a second call throws
      // instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed as well as fields, so the views stop holding a reference back to the
     * activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mEmployeesLv = null;
      target.refreshPtr = null;
      target.mKeywordEt = null;
      backIvView.setOnClickListener(null);
    }
  }
}
