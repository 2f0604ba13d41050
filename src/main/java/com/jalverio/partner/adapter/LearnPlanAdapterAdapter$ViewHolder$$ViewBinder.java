/*
 * Fills the seven view fields of a LearnPlanAdapterAdapter.ViewHolder from a source view and
 * returns an Unbinder that later nulls those same fields. bind looks up each id through the
 * Finder, casts the view to the field's declared type and stores it. createUnbinder supplies the
 * returned object, so a subclass can substitute its own InnerUnbinder. Each unbinder works once: a
 * second unbind call throws.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class LearnPlanAdapterAdapter$ViewHolder$$ViewBinder<T extends LearnPlanAdapterAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field is found by id and then cast, and the quoted field name goes with both calls so a
    // failed lookup or cast can say which field was at fault.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.plan_unadd, "field 'planUnadd'");
    target.planUnadd = finder.castView(view, R.id.plan_unadd, "field 'planUnadd'");
    view = finder.findRequiredView(source, R.id.doctor_number, "field 'doctorNumber'");
    target.doctorNumber = finder.castView(view, R.id.doctor_number, "field 'doctorNumber'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LearnPlanAdapterAdapter.ViewHolder> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, this check fires on any repeat call and
      // the fields are released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so a field added to bind also needs a line here.
     */
    protected void unbind(T target) {
      target.logo = null;
      target.title = null;
      target.select = null;
      target.add = null;
      target.planUnadd = null;
      target.doctorNumber = null;
      target.number = null;
    }
  }
}
