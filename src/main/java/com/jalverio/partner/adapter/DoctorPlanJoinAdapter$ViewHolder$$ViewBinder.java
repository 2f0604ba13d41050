/*
 * Connects the five views of a DoctorPlanJoinAdapter row holder, one image and four text fields,
 * to the views inside a row, and clears them on unbind. Each id is looked up as a required view
 * and cast to the field's declared type. The returned InnerUnbinder keeps the target so that a
 * single unbind call can null those same fields.
 */
package com.jalverio.partner.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class DoctorPlanJoinAdapter$ViewHolder$$ViewBinder<T extends DoctorPlanJoinAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups, so createUnbinder can be overridden to see the
    // target.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time_length, "field 'timeLength'");
    target.timeLength = finder.castView(view, R.id.time_length, "field 'timeLength'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DoctorPlanJoinAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat call throws because the first call nulls target, so each bind pairs with at most
      // one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The field list must match bind; a field missing here would keep its view referenced after
     * unbinding.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.name = null;
      target.timeLength = null;
      target.number = null;
      target.hospital = null;
    }
  }
}
