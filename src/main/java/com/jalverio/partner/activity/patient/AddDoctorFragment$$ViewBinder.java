/*
 * Binds the fragment's views from an inflated layout to its fields and wires its clicks, and
 * returns an object that later undoes both. bind looks up each required view by id in source and
 * casts it into the matching field on target. For the six clickable views it also keeps the view
 * in the unbinder and attaches a debouncing listener that forwards to target.onViewClicked. The
 * unbinder holds the target until unbind is called once: it clears the fields and listeners, then
 * drops the target so that a second call throws.
 */
package com.jalverio.partner.activity.patient;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class AddDoctorFragment$$ViewBinder<T extends com.jalverio.partner.activity.patient.AddDoctorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded in it as it is bound;
    // createUnbinder decides its concrete type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if source lacks the id, so every view here
    // must exist in the layout; castView then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The raw view is kept so that unbind can detach the listener after the field on target has
    // been cleared.
    unbinder.addressView = view;
    // Every click listener forwards to the same onViewClicked, which tells the views apart by id;
    // the debouncing base suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
    target.noteEt = finder.castView(view, R.id.note_et, "field 'noteEt'");
    view = finder.findRequiredView(source, R.id.certificateNo, "field 'certificateNo'");
    target.certificateNo = finder.castView(view, R.id.certificateNo, "field 'certificateNo'");
    view = finder.findRequiredView(source, R.id.cardNo, "field 'cardNo'");
    target.cardNo = finder.castView(view, R.id.cardNo, "field 'cardNo'");
    view = finder.findRequiredView(source, R.id.m_level_tv, "field 'mLevelTv' and method 'onViewClicked'");
    target.mLevelTv = finder.castView(view, R.id.m_level_tv, "field 'mLevelTv'");
    unbinder.mLevelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lnlyDoctctNo, "field 'lnlyDoctctNo'");
    target.lnlyDoctctNo = finder.castView(view, R.id.lnlyDoctctNo, "field 'lnlyDoctctNo'");
    view = finder.findRequiredView(source, R.id.edtdescwords, "field 'edtdescwords'");
    target.edtdescwords = finder.castView(view, R.id.edtdescwords, "field 'edtdescwords'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital' and method 'onViewClicked'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    unbinder.hospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add view has no field on target, only a click binding, so the unbinder's reference is
    // the only handle kept for it.
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six click views between bind and unbind; the view fields are
   * package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.patient.AddDoctorFragment> implements Unbinder {
    private T target;

    View addressView;

    View birthdayView;

    View mLevelTvView;

    View hospitalView;

    View saveView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a repeated call throws instead of touching the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field bound in bind and removes each listener it set; it expects bind to have
     * run to completion, since every view field is dereferenced.
     */
    protected void unbind(T target) {
      target.show = null;
      target.name = null;
      target.phone = null;
      addressView.setOnClickListener(null);
      target.address = null;
      birthdayView.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.noteEt = null;
      target.certificateNo = null;
      target.cardNo = null;
      mLevelTvView.setOnClickListener(null);
      target.mLevelTv = null;
      target.lnlyDoctctNo = null;
      target.edtdescwords = null;
      hospitalView.setOnClickListener(null);
      target.hospital = null;
      saveView.setOnClickListener(null);
      target.save = null;
      addView.setOnClickListener(null);
    }
  }
}
