/*
 * Binds InvoiceDialog's web view and progress bar into its fields and routes clicks on the close
 * button to onViewClicked. The close button is not a field of the dialog, so the returned
 * InnerUnbinder keeps its own reference to it in order to detach the click listener later. unbind
 * clears the two fields and that listener, and it may run only once.
 */
package com.jalverio.partner.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class InvoiceDialog$$ViewBinder<T extends com.jalverio.partner.dialog.InvoiceDialog>
      extends Object implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webInvoice, "field 'webInvoice'");
    target.webInvoice = finder.castView(view, R.id.webInvoice, "field 'webInvoice'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    unbinder.btnClose = view;
    // A debouncing listener is used so that a quick burst of taps reaches onViewClicked as a
    // single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.dialog.InvoiceDialog>
        implements Unbinder {
    View btnClose;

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

    protected void unbind(T target) {
      target.webInvoice = null;
      target.progressBar = null;
      // Removing the listener drops the reference to target that the anonymous listener captured
      // in bind.
      btnClose.setOnClickListener(null);
    }
  }
}
