/*
 * Connects a FriendListActivity to its layout. bind looks up each required view by id and stores
 * the title, list, icon and name views in the activity's fields. It also attaches the item-click
 * and click listeners, which forward to the activity's handlers. Each view that gets a listener is
 * recorded in the returned InnerUnbinder, so a later unbind can clear the fields and detach those
 * listeners.
 */
package com.jalverio.partner.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class FriendListActivity$$ViewBinder<T extends com.jalverio.partner.activity.message.FriendListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The list view is both stored in a field and given an item listener, so it is also kept in
    // the unbinder for detaching later.
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friendList' and method 'OnItemClicked'");
    target.friendList = finder.castView(view, R.id.friend_list, "field 'friendList'");
    unbinder.friendListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row position is forwarded; the parent, the row view and the row id
          // are dropped.
          target.OnItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The back image has no field; it is looked up only to attach the click handler, which
    // receives the clicked view.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClick'");
    unbinder.backView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // Unlike the back handler, onViewClicked takes no argument, so the clicked view is not passed
    // on.
    view = finder.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
    unbinder.kefuView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.message.FriendListActivity> implements Unbinder {
    private T target;

    View friendListView;

    View backView;

    View kefuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      ((AdapterView<?>) friendListView).setOnItemClickListener(null);
      target.friendList = null;
      target.icon = null;
      target.name = null;
      backView.setOnClickListener(null);
      kefuView.setOnClickListener(null);
    }
  }
}
