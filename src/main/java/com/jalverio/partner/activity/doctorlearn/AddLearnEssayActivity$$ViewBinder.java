/*
 * Binds AddLearnEssayActivity's title, list, empty-state and refresh views, and connects its back,
 * select and next views to onViewClicked. Each id is found in the source and either cast into a
 * field of the target or kept in the unbinder with a click listener that forwards to the target.
 * The InnerUnbinder that is returned holds the target until unbind, which nulls the four fields,
 * removes the three listeners and then rejects any later call.
 */
package com.jalverio.partner.activity.doctorlearn;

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

public class AddLearnEssayActivity$$ViewBinder<T extends com.jalverio.partner.activity.doctorlearn.AddLearnEssayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, and its message uses the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // Clickable views are stored in the unbinder only so that unbind can later detach their
    // listeners; the debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_select_tv, "method 'onViewClicked'");
    unbinder.view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This override point lets a subclass binder provide its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.doctorlearn.AddLearnEssayActivity> implements Unbinder {
    private T target;

    View view2131296620;

    View view2131296782;

    View view2131296860;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws IllegalStateException
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;

      // With the click listeners removed, the activity is no longer reachable through these views
      // after unbinding.
      view2131296620.setOnClickListener(null);
      view2131296860.setOnClickListener(null);
      view2131296782.setOnClickListener(null);
    }
  }
}
