/*
 * Binds the views of a MovementsSummarizedActivity layout into the activity's fields and routes
 * clicks on three of them to its onViewClicked method. Each listener is a
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. bind returns an InnerUnbinder
 * that holds the clicked views, so unbind can later detach their listeners and clear the
 * activity's fields. Unbinding a second time throws.
 */
package com.jalverio.partner.activity.movements;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class MovementsSummarizedActivity$$ViewBinder<T extends MovementsSummarizedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    // The description names both the field and the method, so the error raised for a missing view
    // covers both uses of this id.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
    // Stored on the unbinder so unbind can reach this view to remove its listener; mTitle and
    // photoGV have no listener and need no such reference.
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_gv, "field 'photoGV'");
    target.photoGV = finder.castView(view, R.id.photo_gv, "field 'photoGV'");
    // Back and select-photo are wired only for clicks and never stored on the activity, so the
    // unbinder holds their only reference here.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo, "method 'onViewClicked'");
    unbinder.selectPhotoView = view;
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

  protected static class InnerUnbinder<T extends MovementsSummarizedActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    View selectPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, which makes a second unbind fail instead of
      // touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching listeners stops the views from calling into the activity after unbind, and nulling
     * the fields drops its references to them.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      rightView.setOnClickListener(null);
      target.rightTv = null;
      target.photoGV = null;
      backView.setOnClickListener(null);
      selectPhotoView.setOnClickListener(null);
    }
  }
}
