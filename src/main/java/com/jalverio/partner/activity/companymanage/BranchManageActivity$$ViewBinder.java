/*
 * Binds the views of a BranchManageActivity to its fields and sends clicks on the right text view
 * and the back icon to its onViewClicked method. bind looks up each view by resource id through
 * the Finder and casts it into the matching field. It also keeps the two clickable views on an
 * InnerUnbinder. Calling unbind on that unbinder later clears the fields and detaches both click
 * listeners.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.partner.R;

public class BranchManageActivity$$ViewBinder<T extends BranchManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so a missing view is reported against it.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.branch_number, "field 'branchNumber'");
    target.branchNumber = finder.castView(view, R.id.branch_number, "field 'branchNumber'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept so that unbind can detach this listener; otherwise the view would keep holding a
    // listener that points at the target.
    unbinder.rightTvView = view;
    // The debouncing listener ignores a rapid repeat tap, so one quick double tap does not, for
    // example, open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field, so only its listener is wired and remembered.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BranchManageActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // things twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields stops the activity from holding its views after unbinding.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.branchNumber = null;
      target.listView = null;
      target.nullView = null;
      target.mRightTv = null;

      rightTvView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
    }
  }
}
