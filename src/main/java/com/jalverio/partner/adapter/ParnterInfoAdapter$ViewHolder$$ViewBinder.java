/*
 * Fills the fourteen view fields of a partner list view holder by looking each one up by id in the
 * source, and returns an unbinder that clears them again. Most lookups go through Finder.castView
 * to reach the field's declared type. show and mDeleteBtn are declared as plain View, so the found
 * view is assigned as it is. bind must run before the holder's fields are used, and the returned
 * unbinder works only once.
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
import com.personal.baseutils.widget.SwipeMenuLayout;

public class ParnterInfoAdapter$ViewHolder$$ViewBinder<T extends ParnterInfoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.check_iv, "field 'checkIv'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.m_actived_tv, "field 'mActivedTv'");
    target.mActivedTv = finder.castView(view, R.id.m_actived_tv, "field 'mActivedTv'");
    view = finder.findRequiredView(source, R.id.m_apply_tv, "field 'mApplyTv'");
    target.mApplyTv = finder.castView(view, R.id.m_apply_tv, "field 'mApplyTv'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    // No cast is needed: show is a plain View field, so the found view fits directly.
    target.show = view;
    view = finder.findRequiredView(source, R.id.detail_ll, "field 'detailLl'");
    target.detailLl = finder.castView(view, R.id.detail_ll, "field 'detailLl'");
    view = finder.findRequiredView(source, R.id.m_delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = view;
    view = finder.findRequiredView(source, R.id.swipe_ll, "field 'swipe_ll'");
    // The cast to SwipeMenuLayout fails the bind if the layout has a different kind of view at
    // this id, and the field description identifies which one.
    target.swipe_ll = finder.castView(view, R.id.swipe_ll, "field 'swipe_ll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ParnterInfoAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target afterwards marks this unbinder as used, so any repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, including the two plain View fields, so the holder
     * keeps no references to the row's views.
     */
    protected void unbind(T target) {
      target.checkIv = null;
      target.text = null;
      target.image = null;
      target.name = null;
      target.sex = null;
      target.address = null;
      target.phone = null;
      target.message = null;
      target.mActivedTv = null;
      target.mApplyTv = null;
      target.show = null;
      target.detailLl = null;
      target.mDeleteBtn = null;
      target.swipe_ll = null;
    }
  }
}
