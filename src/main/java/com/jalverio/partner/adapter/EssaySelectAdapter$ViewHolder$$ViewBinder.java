/*
 * Looks up the six views of an EssaySelectAdapter.ViewHolder row by resource id and casts each to
 * its field's type. It stores each one in the holder and returns an Unbinder that clears the same
 * six fields.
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

public class EssaySelectAdapter$ViewHolder$$ViewBinder<T extends EssaySelectAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: an id missing from source stops binding with an exception naming
    // the field, before the remaining fields are set.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
    target.videoImg = finder.castView(view, R.id.video_img, "field 'videoImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.m_check_iv, "field 'mCheckIv'");
    target.mCheckIv = finder.castView(view, R.id.m_check_iv, "field 'mCheckIv'");
    view = finder.findRequiredView(source, R.id.m_article_ll, "field 'mArticleLl'");
    target.mArticleLl = finder.castView(view, R.id.m_article_ll, "field 'mArticleLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EssaySelectAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after clearing, so a second unbind call hits this check and throws
      // instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.logo = null;
      target.videoImg = null;
      target.title = null;
      target.content = null;
      target.mCheckIv = null;
      target.mArticleLl = null;
    }
  }
}
