/*
 * Connects an AddPatientFragment's view fields to the views in its layout, and sends clicks on the
 * address, birthday and save views to the fragment's onViewClicked. bind finds each view by id,
 * casts it to the field's type and assigns it. For the three clickable views it also keeps the
 * view in the unbinder it returns. Calling unbind on that unbinder removes those listeners and
 * nulls every bound field, and it may be called only once.
 */
package com.jalverio.partner.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class AddPatientFragment$$ViewBinder<T extends AddPatientFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be stored in it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error; castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = (RelativeLayout) finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.disease_grid, "field 'diseaseGrid'");
    target.diseaseGrid = (GridViewForScrollView) finder.castView(view, R.id.disease_grid, "field 'diseaseGrid'");
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    // The view is also kept in the unbinder because unbind has to reach it to detach the listener.
    unbinder.addressView = view;
    // All three listeners call the same onViewClicked, which tells them apart by view id. The
    // debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = (TextView) finder.castView(view, R.id.birthday, "field 'birthday'");
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = (RadioGroup) finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = (RadioButton) finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = (RadioButton) finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
    target.noteEt = (EditText) finder.castView(view, R.id.note_et, "field 'noteEt'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = (TextView) finder.castView(view, R.id.save, "field 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind, plus the three views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends AddPatientFragment> implements Unbinder {
    private T target;

    View addressView;

    View birthdayView;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through its stored view before the matching field is nulled; the
     * other fields have no listener and only need nulling.
     */
    protected void unbind(T target) {
      target.show = null;
      target.name = null;
      target.phone = null;
      target.diseaseGrid = null;
      addressView.setOnClickListener(null);
      target.address = null;
      birthdayView.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.noteEt = null;
      saveView.setOnClickListener(null);
      target.save = null;
    }
  }
}
