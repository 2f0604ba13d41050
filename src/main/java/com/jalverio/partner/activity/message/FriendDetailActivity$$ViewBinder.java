/*
 * Wires FriendDetailActivity's annotated fields and its click handler to views in the inflated
 * layout. bind looks up each required view, casts it into the target field, and attaches
 * debouncing click listeners that send the chat, add and back views to onViewClicked. The returned
 * unbinder keeps those three views so unbind can remove their listeners and null the fields. A
 * second unbind call throws.
 */
package com.jalverio.partner.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class FriendDetailActivity$$ViewBinder<T extends FriendDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes bind fail when the id is not in the layout; the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    view = finder.findRequiredView(source, R.id.m_chat_tv, "field 'mChatTv' and method 'onViewClicked'");
    target.mChatTv = finder.castView(view, R.id.m_chat_tv, "field 'mChatTv'");
    unbinder.chatTvView = view;
    // The debouncing listener ignores a rapid repeat click, so one quick double tap cannot start
    // the chat screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_add_tv, "field 'mAddTv' and method 'onViewClicked'");
    target.mAddTv = finder.castView(view, R.id.m_add_tv, "field 'mAddTv'");
    unbinder.addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has a handler but no field, so it is kept on the unbinder only to clear its
    // listener later.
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FriendDetailActivity> implements Unbinder {
    private T target;

    View chatTvView;

    View addTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.icon = null;
      target.name = null;
      target.sexImage = null;
      target.mMobileTv = null;
      target.mAreaTv = null;
      // Listeners are cleared through the saved views because the fields are nulled here and the
      // back view never had one.
      chatTvView.setOnClickListener(null);
      target.mChatTv = null;
      addTvView.setOnClickListener(null);
      target.mAddTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
