/*
 * Binds SharePatientFragment's list view from the inflated layout onto its list field, throwing
 * while binding if the id is missing. The returned unbinder nulls that field on its single allowed
 * unbind call; a second call throws IllegalStateException.
 */
package com.jalverio.partner.activity.patient;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SharePatientFragment$$ViewBinder<T extends SharePatientFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SharePatientFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the list field was bound and no listeners were set, so nulling it releases everything.
     */
    protected void unbind(T target) {
      target.list = null;
    }
  }
}
