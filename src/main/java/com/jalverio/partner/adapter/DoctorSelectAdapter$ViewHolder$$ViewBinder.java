/*
 * Connects the six views of a DoctorSelectAdapter row holder to a row and clears them on unbind.
 * Five are cast to their declared types after lookup. unselectShow is declared as a plain View, so
 * it is assigned straight from findRequiredView. InnerUnbinder keeps the target and nulls all six
 * fields on its one allowed unbind call.
 */
package com.jalverio.partner.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class DoctorSelectAdapter$ViewHolder$$ViewBinder<T extends DoctorSelectAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.m_check_iv, "field 'mCheckIv'");
    target.mCheckIv = finder.castView(view, R.id.m_check_iv, "field 'mCheckIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    // There is no cast step here, because the field's type is View itself.
    target.unselectShow = finder.findRequiredView(source, R.id.unselect_show, "field 'unselectShow'");
    view = finder.findRequiredView(source, R.id.m_select_ll, "field 'mSelectLl'");
    target.mSelectLl = finder.castView(view, R.id.m_select_ll, "field 'mSelectLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DoctorSelectAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This throws on a second call, since target is null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear the same six fields bind assigns, so no view reference outlives the unbind.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.mCheckIv = null;
      target.name = null;
      target.hospital = null;
      target.unselectShow = null;
      target.mSelectLl = null;
    }
  }
}
