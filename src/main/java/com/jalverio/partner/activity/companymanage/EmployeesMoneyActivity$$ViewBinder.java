/*
 * Wires the views of the employee billing screen into EmployeesMoneyActivity. bind looks up each
 * required view in source by its id, casts it into the matching target field, and connects the
 * four clickable views to target.onViewClicked. The InnerUnbinder it returns keeps the target and
 * those four views. A single later unbind call then nulls the fields and removes the click
 * listeners, and a second call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EmployeesMoneyActivity$$ViewBinder<T extends EmployeesMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_billing_lv, "field 'mBillingLv'");
    target.mBillingLv = finder.castView(view, R.id.m_billing_lv, "field 'mBillingLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    // mMonthTv is both a field and a click target, so the same view is also kept on the unbinder
    // for listener removal.
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv' and method 'onViewClicked'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    unbinder.monthTvView = view;
    // Every listener forwards to the single onViewClicked, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_last_month_tv, "field 'mLastMonthTv' and method 'onViewClicked'");
    target.mLastMonthTv = finder.castView(view, R.id.m_last_month_tv, "field 'mLastMonthTv'");
    unbinder.lastMonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_top_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.m_top_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.show_ll, "field 'showLL'");
    target.showLL = finder.castView(view, R.id.show_ll, "field 'showLL'");
    // The back and change views only carry a listener and have no field on the target, so the
    // unbinder is the only place they are kept.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EmployeesMoneyActivity> implements Unbinder {
    private T target;

    /**
     * These views are stored by bind only so that unbind can detach their listeners.
     */
    View monthTvView;

    View lastMonthTvView;

    View backView;

    View changeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mBillingLv = null;
      target.refreshPtr = null;
      target.scrollView = null;
      // Clearing the listener drops the anonymous listener that captured the target, so the view
      // no longer points back at the activity.
      monthTvView.setOnClickListener(null);
      target.mMonthTv = null;
      lastMonthTvView.setOnClickListener(null);
      target.mLastMonthTv = null;
      target.mTopLl = null;
      target.loading = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.showLL = null;
      backView.setOnClickListener(null);
      changeView.setOnClickListener(null);
    }
  }
}
