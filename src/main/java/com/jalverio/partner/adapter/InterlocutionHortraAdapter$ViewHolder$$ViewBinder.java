/*
 * Binds the three views of InterlocutionHortraAdapter.ViewHolder from a source by resource id and
 * returns an Unbinder that clears them later. bind fetches each view with findRequiredView, casts
 * it with castView where the field type needs it, and stores it on the target. The returned
 * InnerUnbinder holds the target until its one allowed unbind call nulls the same three fields.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class InterlocutionHortraAdapter$ViewHolder$$ViewBinder<T extends InterlocutionHortraAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_interlocution_all, "field 'btn_interlocution_all'");
    // The description string names the field, so a missing id can be traced to it in the error
    // findRequiredView raises.
    target.btn_interlocution_all = finder.castView(view, R.id.btn_interlocution_all, "field 'btn_interlocution_all'");
    view = finder.findRequiredView(source, R.id.line_interlocution_all, "field 'line_interlocution_all'");
    // line_interlocution_all is declared as a plain View, so no cast is needed before the
    // assignment.
    target.line_interlocution_all = view;
    view = finder.findRequiredView(source, R.id.linear_recy_item, "field 'linear_recy_item'");
    target.linear_recy_item = finder.castView(view, R.id.linear_recy_item, "field 'linear_recy_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionHortraAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind on the same Unbinder always
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear further fields by overriding it; unbind() calls it only
     * while the target is still held.
     */
    protected void unbind(T target) {
      target.btn_interlocution_all = null;
      target.line_interlocution_all = null;
      target.linear_recy_item = null;
    }
  }
}
