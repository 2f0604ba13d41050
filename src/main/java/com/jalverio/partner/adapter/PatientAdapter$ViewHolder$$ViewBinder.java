/*
 * Populates the view fields of a PatientAdapter row holder from an inflated row layout and returns
 * an Unbinder that clears them again. bind looks up each of the nine ids in source in a fixed
 * order, casts the found view to the field's declared type and stores it on target. InnerUnbinder
 * keeps the holder until unbind nulls every field and then drops its own reference.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class PatientAdapter$ViewHolder$$ViewBinder<T extends PatientAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails on an id missing from source instead of returning null, so every field
   * is non-null once bind returns; the quoted string only names the field in that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.illness, "field 'illness'");
    target.illness = finder.castView(view, R.id.illness, "field 'illness'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.m_actived_tv, "field 'mActivedTv'");
    target.mActivedTv = finder.castView(view, R.id.m_actived_tv, "field 'mActivedTv'");
    view = finder.findRequiredView(source, R.id.m_apply_tv, "field 'mApplyTv'");
    target.mApplyTv = finder.castView(view, R.id.m_apply_tv, "field 'mApplyTv'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subtype that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PatientAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot guard cannot be bypassed: a second call finds target already null and
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.logo = null;
      target.name = null;
      target.sexImage = null;
      target.age = null;
      target.illness = null;
      target.phone = null;
      target.message = null;
      target.mActivedTv = null;
      target.mApplyTv = null;
    }
  }
}
