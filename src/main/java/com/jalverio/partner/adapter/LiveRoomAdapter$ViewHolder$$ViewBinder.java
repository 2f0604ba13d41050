/*
 * Assigns the six view fields of a LiveRoomAdapter.ViewHolder from a source view and returns an
 * Unbinder that clears them again. bind resolves each id with the Finder, casts the view to the
 * field's type and stores it. The object returned comes from createUnbinder, which a subclass may
 * override. Clearing is one-shot: calling unbind twice throws.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class LiveRoomAdapter$ViewHolder$$ViewBinder<T extends LiveRoomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is passed to both the lookup and the cast so that a missing view or a
    // wrong view type can be reported by field.
    view = finder.findRequiredView(source, R.id.account_imageView, "field 'account_imageView'");
    target.account_imageView = finder.castView(view, R.id.account_imageView, "field 'account_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
    target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
    view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
    target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    target.like_layout = finder.castView(view, R.id.like_layout, "field 'like_layout'");
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveRoomAdapter.ViewHolder> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, which is what makes this check reject any
      // later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field; a view added there must also be nulled here.
     */
    protected void unbind(T target) {
      target.account_imageView = null;
      target.name_textView = null;
      target.message_textView = null;
      target.question_imageView = null;
      target.like_layout = null;
      target.likeCount_textView = null;
    }
  }
}
