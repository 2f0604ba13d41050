/*
 * Binds the time TextView and the nested ListViewForScrollView of LearnPlanAdapter.ViewHolder by
 * resource id, then returns an Unbinder that clears both fields. The Unbinder holds the target
 * until its single unbind call.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class LearnPlanAdapter$ViewHolder$$ViewBinder<T extends LearnPlanAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // castView converts the found view to ListViewForScrollView, the declared type of the field.
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LearnPlanAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so any second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can null further fields by overriding it.
     */
    protected void unbind(T target) {
      target.time = null;
      target.listView = null;
    }
  }
}
