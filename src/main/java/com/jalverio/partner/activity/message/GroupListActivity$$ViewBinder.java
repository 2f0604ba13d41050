/*
 * Connects GroupListActivity's fields to views in its layout and routes clicks to its methods,
 * then returns an unbinder that undoes both. bind looks up each view by id and casts it into the
 * matching activity field. It also attaches listeners to the back icon, the right icon and the
 * group list's items. The unbinder keeps the three views that carry listeners so it can detach
 * them later, and bind must run after the layout has been set.
 */
package com.jalverio.partner.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class GroupListActivity$$ViewBinder<T extends com.jalverio.partner.activity.message.GroupListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // used here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu'");
    target.kefu = finder.castView(view, R.id.kefu, "field 'kefu'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept on the unbinder because unbind nulls the activity field but still needs this view to
    // clear its listener.
    unbinder.mRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friendList' and method 'OnItemClicked'");
    target.friendList = finder.castView(view, R.id.friend_list, "field 'friendList'");
    unbinder.friendListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the tapped row view and row id are dropped.
        target.OnItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // The back icon has no field in the activity, so the unbinder's reference is the only way to
    // reach it again.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.message.GroupListActivity> implements Unbinder {
    private T target;

    View mRightIvView;

    View friendListView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.kefu = null;
      target.view = null;
      target.mTitleTv = null;
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      ((AdapterView<?>) friendListView).setOnItemClickListener(null);
      target.friendList = null;
      target.nullView = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
