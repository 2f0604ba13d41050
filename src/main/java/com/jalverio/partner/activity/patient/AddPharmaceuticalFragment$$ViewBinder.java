/*
 * Looks up each view of the fragment's layout by id, casts it into the matching field of the
 * target, and hooks the address and save views to the target's onViewClicked. bind returns an
 * InnerUnbinder that keeps those two clicked views, so unbind can later detach their listeners and
 * null every bound field. The unbinder works once only.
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

public class AddPharmaceuticalFragment$$ViewBinder<T extends com.jalverio.partner.activity.patient.AddPharmaceuticalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text argument only labels the field in the error Butter Knife raises when a required
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // Kept in the unbinder so unbind can remove this listener, since the target's address field is
    // nulled separately.
    unbinder.view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    unbinder.view2131297062 = view;
    // Both click listeners call the same onViewClicked, which tells address and save apart by the
    // clicked view's id.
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

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.patient.AddPharmaceuticalFragment> implements Unbinder {
    private T target;

    View view2131296300;

    View view2131297062;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here rather than
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.show = null;
      target.name = null;
      target.phone = null;
      // Listeners are removed through the kept view references, not through target fields, which
      // this method also nulls.
      view2131296300.setOnClickListener(null);
      target.address = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.sexGroup = null;
      view2131297062.setOnClickListener(null);
      target.save = null;
    }
  }
}
