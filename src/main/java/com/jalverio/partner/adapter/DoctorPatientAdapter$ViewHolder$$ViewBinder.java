/*
 * Connects the three text fields of a DoctorPatientAdapter row holder to the views inside one row,
 * and clears those fields again. bind finds each id in the source with findRequiredView, which
 * fails if the id is missing, casts the view to the field's type and returns an InnerUnbinder that
 * keeps the target. Calling unbind on that object nulls the same three fields, and it can be
 * called only once.
 */
package com.jalverio.partner.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class DoctorPatientAdapter$ViewHolder$$ViewBinder<T extends DoctorPatientAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so an override of createUnbinder receives the
    // target while its fields are still unset.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m_actived_tv, "field 'mActivedTv'");
    target.mActivedTv = finder.castView(view, R.id.m_actived_tv, "field 'mActivedTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DoctorPatientAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear the same fields that bind sets, so no view stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.name = null;
      target.mActivedTv = null;
      target.time = null;
    }
  }
}
