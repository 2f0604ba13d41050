/*
 * Binds a ChooseBranchDialog. The title TextView and three WheelViews are looked up by id, cast
 * and stored in its fields. The cancel and confirm buttons get click listeners that pass the
 * clicked view to onViewClicked. The unbinder keeps both button views, so unbind can null the four
 * fields and remove the two listeners. It works once and throws IllegalStateException afterwards.
 */
package com.jalverio.partner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.wheelview.WheelView;

public class ChooseBranchDialog$$ViewBinder<T extends ChooseBranchDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.first_wv, "field 'firstWv'");
    target.firstWv = finder.castView(view, R.id.first_wv, "field 'firstWv'");
    view = finder.findRequiredView(source, R.id.second_wv, "field 'secondWv'");
    target.secondWv = finder.castView(view, R.id.second_wv, "field 'secondWv'");
    view = finder.findRequiredView(source, R.id.third_wv, "field 'thirdWv'");
    target.thirdWv = finder.castView(view, R.id.third_wv, "field 'thirdWv'");
    view = finder.findRequiredView(source, R.id.btn_myinfo_cancel, "method 'onViewClicked'");
    // The button view is kept on the unbinder because the dialog has no field for it, and unbind
    // needs it to clear the listener.
    unbinder.view2131296351 = view;
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_myinfo_sure, "method 'onViewClicked'");
    unbinder.view2131296352 = view;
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

  protected static class InnerUnbinder<T extends ChooseBranchDialog> implements Unbinder {
    private T target;

    View view2131296351;

    View view2131296352;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners removes the anonymous listeners that reference the target, alongside
     * nulling its view fields.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.firstWv = null;
      target.secondWv = null;
      target.thirdWv = null;
      view2131296351.setOnClickListener(null);
      view2131296352.setOnClickListener(null);
    }
  }
}
