/*
 * Binds the views of a CompanyZxingActivity layout to its fields and sends clicks on two of them
 * to its onViewClicked method. bind looks up each required view by id through the Finder, casts it
 * to the field type and stores it on the target. The returned unbinder keeps the two clickable
 * views so their listeners can be removed later. unbind reverses the bind step and may be called
 * only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyZxingActivity$$ViewBinder<T extends CompanyZxingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_zxing_lv, "field 'zxingLv'");
    target.zxingLv = (ListView) finder.castView(view, R.id.m_zxing_lv, "field 'zxingLv'");
    // The empty-state view is both a field and a click source, so it is kept on the unbinder as
    // well as on the target.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView' and method 'onViewClicked'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    unbinder.nullViewView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity, so only its listener is set and the unbinder
    // holds the view to detach it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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
   * Holds the target plus the views whose click listeners must be cleared on unbind.
   */
  protected static class InnerUnbinder<T extends CompanyZxingActivity> implements Unbinder {
    private T target;

    View nullViewView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.refreshLayout = null;
      target.zxingLv = null;
      // Listeners are removed through the stored views because the back icon cannot be reached
      // through a field.
      nullViewView.setOnClickListener(null);
      target.nullView = null;
      backIvView.setOnClickListener(null);
    }
  }
}
