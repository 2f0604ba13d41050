/*
 * Wires the icon and two buttons of a QuestionnaireSurveyDialog to its fields and click handler,
 * and returns an Unbinder that undoes this. bind looks up each required view by id, casts it into
 * the target's field, keeps it in the InnerUnbinder and attaches a debouncing listener that passes
 * the clicked view to onViewClicked, so one handler serves all three views. unbind clears those
 * listeners and nulls the fields, and works only once per binding.
 */
package com.jalverio.partner.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.partner.R;

public class QuestionnaireSurveyDialog$$ViewBinder<T extends com.jalverio.partner.dialog.QuestionnaireSurveyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text is what findRequiredView reports if the layout lacks this id, so
    // binding fails at once rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.sdvIcon, "field 'sdvIcon' and method 'onViewClicked'");
    target.sdvIcon = finder.castView(view, R.id.sdvIcon, "field 'sdvIcon'");
    unbinder.sdvIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGoto, "field 'btnGoto' and method 'onViewClicked'");
    target.btnGoto = finder.castView(view, R.id.btnGoto, "field 'btnGoto'");
    unbinder.btnGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    unbinder.btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the only holder of the bound views, which its unbind needs to
    // detach the listeners again.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.dialog.QuestionnaireSurveyDialog> implements Unbinder {
    private T target;

    View sdvIconView;

    View btnGotoView;

    View btnCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind throws instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      sdvIconView.setOnClickListener(null);
      target.sdvIcon = null;

      btnGotoView.setOnClickListener(null);
      target.btnGoto = null;

      btnCloseView.setOnClickListener(null);
      target.btnClose = null;
    }
  }
}
