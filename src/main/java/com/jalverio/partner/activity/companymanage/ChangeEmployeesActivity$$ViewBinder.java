/*
 * Connects the activity's layout views to its fields and sends clicks on five of those views to
 * the activity's single click handler. bind looks up each required view by id, casts it into the
 * matching target field, and attaches a debouncing click listener that forwards to onViewClicked.
 * The returned InnerUnbinder keeps its own references to the five clickable views, so unbind can
 * detach their listeners after the target's fields have been cleared. unbind works once per bind;
 * a second call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.SwitchButton;

/**
 * The type parameter lets a binder for a subclass of the activity reuse this binding code.
 */
public class ChangeEmployeesActivity$$ViewBinder<T extends ChangeEmployeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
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
    // The unbinder keeps its own reference because unbind nulls target.mJobTv but still has to
    // reach the view to remove its listener.
    unbinder.jobView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the first, so one tap triggers one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_tv, "field 'mLabelTv' and method 'onViewClicked'");
    target.mLabelTv = finder.castView(view, R.id.m_label_tv, "field 'mLabelTv'");
    unbinder.labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    // The switch is only bound to a field; it gets no click listener here.
    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    target.mChoiceBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    view = finder.findRequiredView(source, R.id.m_save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = finder.castView(view, R.id.m_save_btn, "field 'mSaveBtn'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and address views have no field in the activity, so the unbinder's reference is the
    // only handle on them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_ll, "method 'onViewClicked'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeEmployeesActivity> implements Unbinder {
    /**
     * The target is set to null after the first unbind and also acts as the flag that bindings are
     * already cleared.
     */
    private T target;

    View backView;

    View addressView;

    View jobView;

    View labelView;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws instead of running the cleanup again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, and the target fields are nulled; a subclass
     * can override this to clear more.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mProvinceTv = null;
      target.mCityTv = null;
      target.mAreaTv = null;
      target.mNameEt = null;
      jobView.setOnClickListener(null);
      target.mJobTv = null;
      labelView.setOnClickListener(null);
      target.mLabelTv = null;
      target.mMobileEt = null;
      target.mChoiceBtn = null;
      saveView.setOnClickListener(null);
      target.mSaveBtn = null;
      backView.setOnClickListener(null);
      addressView.setOnClickListener(null);
    }
  }
}
