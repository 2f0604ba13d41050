/*
 * Connects AboutActivity's title, score row, service row and version text to their layout ids, and
 * sends clicks on the score row, service row, back image and share row to its onViewClicked. Each
 * view is looked up as required, so a layout missing any of these ids fails during bind rather
 * than later. The returned unbinder keeps the four clickable views so it can remove their
 * listeners, and it nulls the four fields. It throws on a second unbind once its target has been
 * cleared.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class AboutActivity$$ViewBinder<T extends com.jalverio.partner.activity.mine.AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The score row is both assigned to a field and given a click listener, so the unbinder must
    // clear it both ways.
    view = finder.findRequiredView(source, R.id.m_score_ll, "field 'mScoreLl' and method 'onViewClicked'");
    target.mScoreLl = finder.castView(view, R.id.m_score_ll, "field 'mScoreLl'");
    unbinder.scoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_service_ll, "field 'mServiceLl' and method 'onViewClicked'");
    target.mServiceLl = finder.castView(view, R.id.m_service_ll, "field 'mServiceLl'");
    unbinder.serviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text is bound only as a field and gets no listener.
    view = finder.findRequiredView(source, R.id.version_textView, "field 'version_textView'");
    target.version_textView = finder.castView(view, R.id.version_textView, "field 'version_textView'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the back image, the share row is bound only for its click; the unbinder keeps it to
    // detach the listener.
    view = finder.findRequiredView(source, R.id.m_share_ll, "method 'onViewClicked'");
    unbinder.shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.mine.AboutActivity> implements Unbinder {
    private T target;

    View scoreLlView;

    View serviceLlView;

    View backIvView;

    View shareLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches all four click listeners and nulls all four fields, in the order they were bound.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      scoreLlView.setOnClickListener(null);
      target.mScoreLl = null;
      serviceLlView.setOnClickListener(null);
      target.mServiceLl = null;
      target.version_textView = null;
      backIvView.setOnClickListener(null);
      shareLlView.setOnClickListener(null);
    }
  }
}
