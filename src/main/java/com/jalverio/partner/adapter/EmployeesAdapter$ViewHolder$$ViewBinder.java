/*
 * Binds the seven views of an EmployeesAdapter row into the ViewHolder fields of the same names.
 * It returns an unbinder that nulls all seven fields, and that unbinder can run only once.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class EmployeesAdapter$ViewHolder$$ViewBinder<T extends EmployeesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first but returned only after every lookup succeeds. If a required id
    // is missing, the bind throws and leaves the fields assigned before it filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description strings name the Java field, not the id, so an error message points to the
    // field to check.
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_label1_tv, "field 'mLabel1Tv'");
    target.mLabel1Tv = finder.castView(view, R.id.m_label1_tv, "field 'mLabel1Tv'");
    view = finder.findRequiredView(source, R.id.m_label2_tv, "field 'mLabel2Tv'");
    target.mLabel2Tv = finder.castView(view, R.id.m_label2_tv, "field 'mLabel2Tv'");
    view = finder.findRequiredView(source, R.id.m_label3_tv, "field 'mLabel3Tv'");
    target.mLabel3Tv = finder.castView(view, R.id.m_label3_tv, "field 'mLabel3Tv'");
    view = finder.findRequiredView(source, R.id.m_income_iv, "field 'mIncomeIv'");
    target.mIncomeIv = finder.castView(view, R.id.m_income_iv, "field 'mIncomeIv'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.m_address_tv, "field 'mAddressTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EmployeesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran; throwing makes a repeated call visible instead of
      // a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each field assigned in bind is nulled here. A field added to bind but left out here would
     * keep its view referenced after unbinding.
     */
    protected void unbind(T target) {
      target.mNameTv = null;
      target.mLabel1Tv = null;
      target.mLabel2Tv = null;
      target.mLabel3Tv = null;
      target.mIncomeIv = null;
      target.mMobileTv = null;
      target.mAddressTv = null;
    }
  }
}
