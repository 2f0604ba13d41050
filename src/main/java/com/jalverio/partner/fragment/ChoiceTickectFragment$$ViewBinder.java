/*
 * Wires the views of ChoiceTickectFragment's layout into its fields, hooks the confirm text view's
 * click to onViewClicked, and returns an unbinder that clears those same fields. bind runs once
 * per inflated view, and the returned InnerUnbinder keeps the target and the clickable view so
 * unbind can undo exactly what bind set.
 */
package com.jalverio.partner.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceTickectFragment$$ViewBinder<T extends com.jalverio.partner.fragment.ChoiceTickectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws with the quoted field name in its message when the id is
    // absent or the view has the wrong type, so a renamed id fails at bind time instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.m_ticket_lv, "field 'mTicketLv'");
    target.mTicketLv = (ListView) finder.castView(view, R.id.m_ticket_lv, "field 'mTicketLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = (TextView) finder.castView(view, R.id.m_sure_tv, "field 'mSureTv'");
    // Kept so unbind can remove the click listener; clearing mSureTv alone would leave the
    // listener attached.
    unbinder.sureView = view;
    // The debouncing listener collapses rapid repeated taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = (TextView) finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.fragment.ChoiceTickectFragment> implements Unbinder {
    private T target;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled after the first; the fragment nulls its
      // own reference to avoid that.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTicketLv = null;
      target.refreshLayout = null;
      // Removing the listener releases the anonymous listener that captures the target.
      sureView.setOnClickListener(null);
      target.mSureTv = null;
      target.mEmptyTv = null;
    }
  }
}
