/*
 * Binds ManagePeopleActivity's four view fields to layout views by id, and routes back-button
 * clicks to onViewClicked through a debouncing listener. bind looks up each required view in
 * source, casts it into the target's field, and returns an InnerUnbinder. That unbinder keeps the
 * back view so its click listener can be removed later. Unbinding nulls the four fields and
 * detaches that listener, and a second unbind throws IllegalStateException.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagePeopleActivity$$ViewBinder<T extends ManagePeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ManagePeopleActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every view here
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The back view has no field on the target, so it is kept on the unbinder for unbind to clear
    // its listener.
    unbinder.backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * This factory is overridable so a subclass binder can supply its own unbinder.
   */
  protected ManagePeopleActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ManagePeopleActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ManagePeopleActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes this guard reject repeat unbinds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.list = null;
      target.nullView = null;
      target.refreshLayout = null;

      backView.setOnClickListener(null);
    }
  }
}
