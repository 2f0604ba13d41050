/*
 * Binds the views of AddEmployeesActivity's layout into its fields and routes clicks on five views
 * to its onViewClicked. bind looks up each id in the source through the Finder, casts and assigns
 * the view, and hands every clickable view to an InnerUnbinder. The unbinder keeps the target
 * until its single unbind call clears the fields and listeners.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.SwitchButton;

/**
 * The type bound T lets the same binder serve AddEmployeesActivity and any subclass of it.
 */
public class AddEmployeesActivity$$ViewBinder<T extends AddEmployeesActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder subclass.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_province_tv, "field 'mProvinceTv'");
    target.mProvinceTv = finder.castView(view, R.id.m_province_tv, "field 'mProvinceTv'");
    view = finder.findRequiredView(source, R.id.m_city_tv, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.m_city_tv, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    view = finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.m_job_tv, "field 'mJobTv' and method 'onViewClicked'");
    target.mJobTv = finder.castView(view, R.id.m_job_tv, "field 'mJobTv'");
    // The view is kept on the unbinder so its listener can be removed later without going through
    // the target's field.
    unbinder.viewJobTv = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its reset, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_tv, "field 'mLabelTv' and method 'onViewClicked'");
    target.mLabelTv = finder.castView(view, R.id.m_label_tv, "field 'mLabelTv'");
    unbinder.viewLabelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    target.mChoiceBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    // The back, address and save views have no field on the activity, so the unbinder's reference
    // is the only one held to them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_ll, "method 'onViewClicked'");
    unbinder.viewAddressLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_save_btn, "method 'onViewClicked'");
    unbinder.viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected AddEmployeesActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends AddEmployeesActivity> implements Unbinder {
    private T target;

    View viewJobTv;

    View viewLabelTv;

    View viewBackIv;

    View viewAddressLl;

    View viewSaveBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching cleared
      // state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference stops the unbinder from keeping the activity alive.
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mProvinceTv = null;
      target.mCityTv = null;
      target.mAreaTv = null;
      target.mNameEt = null;
      // Listeners are removed through the stored views because three of them have no target field
      // to reach them by.
      viewJobTv.setOnClickListener(null);
      target.mJobTv = null;
      viewLabelTv.setOnClickListener(null);
      target.mLabelTv = null;
      target.mMobileEt = null;
      target.mChoiceBtn = null;
      viewBackIv.setOnClickListener(null);
      viewAddressLl.setOnClickListener(null);
      viewSaveBtn.setOnClickListener(null);
    }
  }
}
