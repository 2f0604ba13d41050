/*
 * Binds a ProductTypeAdapter.ViewHolder to its row: a divider line, a text label and the layout
 * around it. bind fetches each required view by id through the Finder and stores it on the target.
 * The returned InnerUnbinder holds the target so those three fields can be cleared once.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ProductTypeAdapter$ViewHolder$$ViewBinder<T extends ProductTypeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast is needed here because the field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_type_ll, "field 'mTypeLl'");
    target.mTypeLl = finder.castView(view, R.id.m_type_ll, "field 'mTypeLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductTypeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one set target to null after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.line = null;
      target.mTypeTv = null;
      target.mTypeLl = null;
    }
  }
}
