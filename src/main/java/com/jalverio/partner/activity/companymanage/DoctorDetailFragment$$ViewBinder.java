/*
 * Binds the views of a DoctorDetailFragment to its fields and sends clicks on the message, phone
 * and add-patient views to its onViewClicked method. Each view is found by id through the Finder
 * and cast to its field type. Only message is both a field and a click source; phone and
 * add_patient are bound for clicks only. The unbinder keeps all three clickable views so it can
 * remove their listeners. It nulls the fields and must be unbound exactly once.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class DoctorDetailFragment$$ViewBinder<T extends DoctorDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    // The R.id.hospital view is stored in the field hostipal, spelled as the fragment declares it.
    view = finder.findRequiredView(source, R.id.hospital, "field 'hostipal'");
    target.hostipal = (TextView) finder.castView(view, R.id.hospital, "field 'hostipal'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.message_icon, "field 'messageIcon'");
    target.messageIcon = (ImageView) finder.castView(view, R.id.message_icon, "field 'messageIcon'");
    // The message view gets a field and a listener, so it is also stored on the unbinder.
    view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = (LinearLayout) finder.castView(view, R.id.message, "field 'message'");
    unbinder.messageView = view;
    // Each listener debounces rapid repeat clicks before it calls the fragment's single click
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone view has no field, so the unbinder keeps it only to detach its listener.
    view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-patient view is likewise bound for clicks only.
    view = finder.findRequiredView(source, R.id.add_patient, "method 'onViewClicked'");
    unbinder.addPatientView = view;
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
   * Holds the target and the three views whose click listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends DoctorDetailFragment> implements Unbinder {
    private T target;

    View messageView;

    View phoneView;

    View addPatientView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated call fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.image = null;
      target.name = null;
      target.hostipal = null;
      target.address = null;
      target.messageIcon = null;
      // Listeners are removed through the saved views because two of them have no field on the
      // fragment.
      messageView.setOnClickListener(null);
      target.message = null;
      phoneView.setOnClickListener(null);
      addPatientView.setOnClickListener(null);
    }
  }
}
