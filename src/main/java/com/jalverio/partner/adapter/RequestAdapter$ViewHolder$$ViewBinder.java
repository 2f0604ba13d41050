/*
 * Fills the five view fields of a RequestAdapter row holder and clears them again. bind resolves
 * each id through the Finder and casts the view into the matching field. It returns an
 * InnerUnbinder holding the same target, whose unbind nulls those fields and can run only once.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class RequestAdapter$ViewHolder$$ViewBinder<T extends RequestAdapter.ViewHolder> implements ViewBinder<T> {

  /**
   * All lookups are required, so a row layout missing any of these ids fails binding. The quoted
   * field names label the Finder's errors.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mArrowIv'");
    target.mArrowIv = finder.castView(view, R.id.m_pic_iv, "field 'mArrowIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.m_title_tv, "field 'mNextTv'");
    view = finder.findRequiredView(source, R.id.m_share_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_share_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_actived_tv, "field 'mActivedTv'");
    target.mActivedTv = finder.castView(view, R.id.m_actived_tv, "field 'mActivedTv'");
    view = finder.findRequiredView(source, R.id.m_doctor_name, "field 'mDoctorName'");
    target.mDoctorName = finder.castView(view, R.id.m_doctor_name, "field 'mDoctorName'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RequestAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared last, so a repeat call finds null and throws rather than running twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind, field for field.
     */
    protected void unbind(T target) {
      target.mArrowIv = null;
      target.mNextTv = null;
      target.mTimeTv = null;
      target.mActivedTv = null;
      target.mDoctorName = null;
    }
  }
}
