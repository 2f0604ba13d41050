/*
 * Binds the ten views of a HomeDoctorAdapter.ViewHolder: three images, status labels, action
 * buttons and text fields, each found by id in the row view. The InnerUnbinder it returns sets all
 * ten back to null. Both lists have to stay in step with the holder's @BindView fields.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class HomeDoctorAdapter$ViewHolder$$ViewBinder<T extends HomeDoctorAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The source is the row view given to ButterKnife.bind in the holder's constructor. Every id is
   * required: an absent id or a wrong view type raises an error naming the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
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
    // The add_patient id fills the field spelled addPatinet, and the quoted name in the error
    // follows that spelling.
    view = finder.findRequiredView(source, R.id.add_patient, "field 'addPatinet'");
    target.addPatinet = finder.castView(view, R.id.add_patient, "field 'addPatinet'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeDoctorAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Calling this twice throws. target is nulled only after unbind(target) has used it.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must clear the same ten fields that bind sets.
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
      target.addPatinet = null;
    }
  }
}
