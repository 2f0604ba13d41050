/*
 * Connects MyCompanyActivity's annotated fields and its click handler to views in the inflated
 * layout. bind looks up each required view in source and casts it into the matching target field.
 * For the five clickable views it also installs a debouncing listener that forwards to
 * target.onViewClicked. The returned InnerUnbinder keeps those clickable views so that unbind can
 * detach their listeners and null the fields. bind must run once per target before the fields are
 * read, and unbind may run only once after that.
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

public class MyCompanyActivity$$ViewBinder<T extends MyCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception that quotes this description string when the id is
    // absent from source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.branch_manage, "field 'branchManage' and method 'onViewClicked'");
    target.branchManage = finder.castView(view, R.id.branch_manage, "field 'branchManage'");
    unbinder.branchManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.partner_manage, "field 'partnerManage' and method 'onViewClicked'");
    target.partnerManage = finder.castView(view, R.id.partner_manage, "field 'partnerManage'");
    unbinder.partnerManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_manage, "field 'doctorManage' and method 'onViewClicked'");
    target.doctorManage = finder.castView(view, R.id.doctor_manage, "field 'doctorManage'");
    unbinder.doctorManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_manage, "field 'orderManage' and method 'onViewClicked'");
    target.orderManage = finder.castView(view, R.id.order_manage, "field 'orderManage'");
    unbinder.orderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity, so the unbinder is the only place it is kept,
    // which lets unbind clear its listener later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // All four section rows and the back button share one target method, and the handler tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends MyCompanyActivity> implements Unbinder {
    private T target;

    View branchManageView;

    View partnerManageView;

    View doctorManageView;

    View orderManageView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners as well as the fields, because the anonymous listeners hold a reference
     * to the activity through target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.companyName = null;
      branchManageView.setOnClickListener(null);
      target.branchManage = null;
      partnerManageView.setOnClickListener(null);
      target.partnerManage = null;
      doctorManageView.setOnClickListener(null);
      target.doctorManage = null;
      orderManageView.setOnClickListener(null);
      target.orderManage = null;
      backView.setOnClickListener(null);
    }
  }
}
