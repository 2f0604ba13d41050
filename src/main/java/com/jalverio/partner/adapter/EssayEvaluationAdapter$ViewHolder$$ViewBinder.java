/*
 * Looks up the five views of an EssayEvaluationAdapter.ViewHolder row by resource id, casts each
 * to its field's type and stores it in the holder. It then returns an Unbinder that clears those
 * same fields. bind must run before the holder's fields are read, and unbind clears them only
 * once.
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
import com.jalverio.partner.widget.StarBar;

public class EssayEvaluationAdapter$ViewHolder$$ViewBinder<T extends EssayEvaluationAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it holds the target while the fields are filled
    // afterwards; subclasses can supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from source,
    // so a layout lacking any of these five ids cannot be bound.
    view = finder.findRequiredView(source, R.id.touch, "field 'touch'");
    target.touch = finder.castView(view, R.id.touch, "field 'touch'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m_star_bar, "field 'mStarBar'");
    target.mStarBar = finder.castView(view, R.id.m_star_bar, "field 'mStarBar'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EssayEvaluationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes this check fire on any repeat, so each Unbinder
      // is single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.touch = null;
      target.icon = null;
      target.name = null;
      target.mStarBar = null;
      target.content = null;
    }
  }
}
