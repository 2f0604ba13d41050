/*
 * Connects the fragment's layout views to its fields by resource id and sends clicks on the
 * add_list and add views to the fragment's single onViewClicked handler. bind fills every field
 * through the Finder and returns an InnerUnbinder. That unbinder keeps its own references to the
 * two clickable views, so later it can remove their listeners and clear the fields. unbind works
 * only once: a second call throws IllegalStateException because the target reference has already
 * been cleared.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.QuickLocationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PharmaceuticalListFragment$$ViewBinder<T extends PharmaceuticalListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field, and for clickable views also the method, in that failure message.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.select_dialog, "field 'selectDialog'");
    target.selectDialog = (TextView) finder.castView(view, R.id.select_dialog, "field 'selectDialog'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = (QuickLocationBar) finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.add_list, "field 'addList' and method 'onViewClicked'");
    target.addList = (TextView) finder.castView(view, R.id.add_list, "field 'addList'");
    // The view is also kept here because unbind nulls target.addList and would otherwise lose the
    // reference it needs to detach the listener.
    unbinder.addListView = view;
    // The debouncing base class drops extra clicks that arrive in quick succession; both clickable
    // views share one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_text, "field 'nullText'");
    target.nullText = (TextView) finder.castView(view, R.id.null_text, "field 'nullText'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = (TextView) finder.castView(view, R.id.add, "field 'add'");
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
   * A subclass binder can override this hook to return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PharmaceuticalListFragment> implements Unbinder {
    private T target;

    View addView;

    View addListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first successful unbind, so a repeated call fails here instead
      // of touching a stale fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
      target.nullView = null;
      target.text = null;
      target.selectDialog = null;
      target.select = null;
      target.refreshLayout = null;
      target.number = null;
      // The listener is removed before the field is cleared, and this uses the unbinder's own copy
      // of the view.
      addListView.setOnClickListener(null);
      target.addList = null;
      target.nullText = null;
      addView.setOnClickListener(null);
      target.add = null;
    }
  }
}
