package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

/**
 * Fills the ten view fields of a doctor row holder from a row view and clears them again on
 * unbind. bind looks up each view by id with the same finder and source, casts it to the field's
 * type and stores it in the holder. It then returns an unbinder that keeps a reference to the
 * holder until unbind sets all ten fields back to null.
 */
public class DoctorListAdapter$ViewHolder$$ViewBinder<T extends DoctorListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent, so the row
   * layout must contain all ten ids for binding to succeed.
   */
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.m_actived_tv, "field 'mActivedTv'");
    target.mActivedTv = finder.castView(view, R.id.m_actived_tv, "field 'mActivedTv'");
    view = finder.findRequiredView(source, R.id.m_apply_tv, "field 'mApplyTv'");
    target.mApplyTv = finder.castView(view, R.id.m_apply_tv, "field 'mApplyTv'");
    view = finder.findRequiredView(source, R.id.add_patient, "field 'addPatient'");
    target.addPatient = finder.castView(view, R.id.add_patient, "field 'addPatient'");

    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that also clears any fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DoctorListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws because target was cleared to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each field set in bind is cleared here. A field added to bind must also be nulled in this
     * method, or the holder keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.text = null;
      target.image = null;
      target.name = null;
      target.sex = null;
      target.hospital = null;
      target.phone = null;
      target.message = null;
      target.mActivedTv = null;
      target.mApplyTv = null;
      target.addPatient = null;
    }
  }
}
