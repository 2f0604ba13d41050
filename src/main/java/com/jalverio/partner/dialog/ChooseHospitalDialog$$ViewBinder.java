/*
 * Connects a ChooseHospitalDialog to its inflated layout. bind looks up each required view by id
 * and casts it into the matching dialog field. For the seven clickable views it attaches a
 * debouncing listener that forwards the tap to the dialog's onViewClicked. Five of those clickable
 * views are also fields, but the add text and dismiss views are not, so the unbinder keeps its own
 * reference to every clickable view. Unbind detaches those listeners and clears the fields, and
 * may run only once.
 */
package com.jalverio.partner.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ChooseHospitalDialog$$ViewBinder<T extends com.jalverio.partner.dialog.ChooseHospitalDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Any missing or wrongly typed view makes findRequiredView or castView throw, with the quoted
    // description naming the field or method it was for.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    unbinder.deleteView = view;
    // Each listener calls the same onViewClicked, which tells the views apart by id. The
    // debouncing drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are only looked up and cast.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = finder.castView(view, R.id.result, "field 'result'");
    view = finder.findRequiredView(source, R.id.hospital_1, "field 'hospital_1' and method 'onViewClicked'");
    target.hospital_1 = finder.castView(view, R.id.hospital_1, "field 'hospital_1'");
    unbinder.hospital1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hospital_2, "field 'hospital_2' and method 'onViewClicked'");
    target.hospital_2 = finder.castView(view, R.id.hospital_2, "field 'hospital_2'");
    unbinder.hospital2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hospital_3, "field 'hospital_3' and method 'onViewClicked'");
    target.hospital_3 = finder.castView(view, R.id.hospital_3, "field 'hospital_3'");
    unbinder.hospital3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only carry a click and have no field on the dialog, so the unbinder is their
    // sole holder.
    view = finder.findRequiredView(source, R.id.add_tv, "method 'onViewClicked'");
    unbinder.addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diss, "method 'onViewClicked'");
    unbinder.dissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook for supplying a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.dialog.ChooseHospitalDialog> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can remove the click listeners, including from views the dialog has no field
     * for.
     */
    View deleteView;

    View addView;

    View hospital1View;

    View hospital2View;

    View hospital3View;

    View addTvView;

    View dissView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a second unbind throw instead of acting on
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.search = null;
      // Listeners are removed through the unbinder's own references, which stay set even as the
      // dialog's fields are nulled.
      deleteView.setOnClickListener(null);
      target.delete = null;
      addView.setOnClickListener(null);
      target.add = null;
      target.list = null;
      target.nullView = null;
      target.searchLayout = null;
      target.result = null;
      hospital1View.setOnClickListener(null);
      target.hospital_1 = null;
      hospital2View.setOnClickListener(null);
      target.hospital_2 = null;
      hospital3View.setOnClickListener(null);
      target.hospital_3 = null;
      addTvView.setOnClickListener(null);
      dissView.setOnClickListener(null);
    }
  }
}
