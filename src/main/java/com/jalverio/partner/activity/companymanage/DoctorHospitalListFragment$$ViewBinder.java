/*
 * Connects the three view fields of DoctorHospitalListFragment to views found by id in the given
 * source, and returns an unbinder that later clears them. bind looks up each required view, casts
 * it to the field's type and stores it on the target. The unbinder keeps the target until unbind
 * nulls those fields and drops the reference.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;

import butterknife.Unbinder;

import com.jalverio.partner.R;

public class DoctorHospitalListFragment$$ViewBinder<T extends com.jalverio.partner.activity.companymanage.DoctorHospitalListFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.companymanage.DoctorHospitalListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder can be released
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
