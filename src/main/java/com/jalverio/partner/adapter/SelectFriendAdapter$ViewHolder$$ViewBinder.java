/*
 * Fills and clears the five view fields of a SelectFriendAdapter row holder, including the
 * clickable selectLl row container. bind resolves each id through the Finder, casts the view to
 * the field's type and returns an InnerUnbinder for the same holder. That unbinder nulls the
 * fields once.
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

public class SelectFriendAdapter$ViewHolder$$ViewBinder<T extends SelectFriendAdapter.ViewHolder> implements ViewBinder<T> {

  /**
   * selectLl must be a LinearLayout and the icon and check ids must be ImageViews, or the cast
   * fails with the quoted field name.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m_check_iv, "field 'mCheckIv'");
    target.mCheckIv = finder.castView(view, R.id.m_check_iv, "field 'mCheckIv'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    return unbinder;
  }

  /**
   * Overridable hook that builds the unbinder bind hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectFriendAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after clearing makes the unbinder one-shot; a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind assigns.
     */
    protected void unbind(T target) {
      target.text = null;
      target.icon = null;
      target.name = null;
      target.mCheckIv = null;
      target.selectLl = null;
    }
  }
}
