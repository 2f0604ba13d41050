/*
 * Binds five views from the fragment's inflated layout into DoctorAddPatientFragment fields and
 * returns an unbinder that later nulls those same fields. Each id is looked up in the source and
 * cast to the field's widget type. bind must run before the fragment uses the fields. unbind works
 * once; a second call throws.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorAddPatientFragment$$ViewBinder<T extends DoctorAddPatientFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the source, and castView throws when the
    // widget class differs, so layout and field types must agree.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
    view = (View) finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.doctor, "field 'doctor'");
    target.doctor = (TextView) finder.castView(view, R.id.doctor, "field 'doctor'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DoctorAddPatientFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, which is how a repeated call is detected
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields set in bind, so a view added there needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.list = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.doctor = null;
      target.time = null;
    }
  }
}
