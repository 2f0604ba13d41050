/*
 * Connects a GroupAnnouncementActivity to its layout. bind stores the title, right-hand image and
 * list views in the activity's fields, and makes a click on the right image call onViewClicked.
 * The returned InnerUnbinder later clears those fields and detaches that one listener.
 */
package com.jalverio.partner.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class GroupAnnouncementActivity$$ViewBinder<T extends com.jalverio.partner.activity.message.GroupAnnouncementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // This view is both a field and a click target, so it is kept in the unbinder to detach its
    // listener later.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    // The list gets no listener, so the unbinder does not track it.
    view = finder.findRequiredView(source, R.id.announce_list, "field 'announceList'");
    target.announceList = finder.castView(view, R.id.announce_list, "field 'announceList'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.message.GroupAnnouncementActivity> implements Unbinder {
    private T target;

    View rightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightIv = null;
      target.announceList = null;
    }
  }
}
