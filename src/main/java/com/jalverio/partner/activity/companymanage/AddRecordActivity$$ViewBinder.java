/*
 * Wires the views of AddRecordActivity for ButterKnife. bind looks up each required view by id in
 * the source, casts it into the matching activity field, and attaches debounced click listeners to
 * the right-hand text and the back icon, both calling onViewClicked. The returned InnerUnbinder
 * keeps those two clickable views so that unbind can later detach their listeners and null the
 * activity fields.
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

public class AddRecordActivity$$ViewBinder<T extends AddRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_record_lv, "field 'mRecordLv'");
    target.mRecordLv = finder.castView(view, R.id.m_record_lv, "field 'mRecordLv'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept on the unbinder because unbind must remove this listener even after the activity field
    // has been cleared.
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no activity field, so the unbinder's reference is the only one used later
    // to detach its listener.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddRecordActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is set to null after the first one
      // completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mRecordLv = null;
      target.nullView = null;
      target.refreshLayout = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
