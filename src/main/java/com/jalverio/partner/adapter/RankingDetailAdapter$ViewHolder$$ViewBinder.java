/*
 * Binds the six views of a RankingDetailAdapter.ViewHolder: the rank image, the rank text, the
 * photo, the name, the number and the time. bind fetches each required view by id through the
 * Finder, casts it to the field's type and assigns it to the target. The returned InnerUnbinder
 * keeps the holder so that unbind can null these fields once, and it throws on a second call.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class RankingDetailAdapter$ViewHolder$$ViewBinder<T extends RankingDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_level_iv, "field 'mLevelIv'");
    target.mLevelIv = finder.castView(view, R.id.m_level_iv, "field 'mLevelIv'");
    view = finder.findRequiredView(source, R.id.m_level_tv, "field 'mLevelTv'");
    target.mLevelTv = finder.castView(view, R.id.m_level_tv, "field 'mLevelTv'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an InnerUnbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RankingDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after clearing, which is how a repeated unbind is detected and
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLevelIv = null;
      target.mLevelTv = null;
      target.icon = null;
      target.name = null;
      target.number = null;
      target.time = null;
    }
  }
}
