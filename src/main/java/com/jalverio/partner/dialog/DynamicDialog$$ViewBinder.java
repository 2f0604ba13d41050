/*
 * Binds DynamicDialog's three layout views into its package-visible fields and returns an Unbinder
 * that nulls them again. bind uses the Finder to look up each id in the source, where the view
 * must be present, and then casts it to the field's type. The InnerUnbinder can run only once:
 * after that it has let go of its target.
 */
package com.jalverio.partner.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class DynamicDialog$$ViewBinder<T extends com.jalverio.partner.dialog.DynamicDialog>
      extends Object implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can be returned once all lookups succeed; createUnbinder
    // is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.open_layout, "field 'openLayout'");
    target.openLayout = finder.castView(view, R.id.open_layout, "field 'openLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.dialog.DynamicDialog>
        implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call is what makes a second unbind throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.openLayout = null;
      target.refreshLayout = null;
      target.listView = null;
    }
  }
}
