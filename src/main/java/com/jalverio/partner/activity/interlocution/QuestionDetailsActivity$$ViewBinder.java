/*
 * Binds the question-detail screen's views into fields of QuestionDetailsActivity and routes
 * clicks on the share icon (m_right_iv) and the back icon (m_back_iv) to target.onViewClicked.
 * Each lookup fails at bind time if the layout lacks the id. Both click listeners are
 * ButterKnife's DebouncingOnClickListener, which filters rapid repeated clicks. The two clickable
 * views are kept on the unbinder so unbind can detach their listeners, since the back icon has no
 * field on the activity.
 */
package com.jalverio.partner.activity.interlocution;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class QuestionDetailsActivity$$ViewBinder<T extends com.jalverio.partner.activity.interlocution.QuestionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // m_right_iv is both a field and a click target, so one lookup serves both and the description
    // names both for the error message.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The raw view is kept so unbind can remove its listener even though target.mRightIv is
    // nulled.
    unbinder.rightIvView = view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.m_pic_gv, "field 'mPicGv'");
    target.mPicGv = finder.castView(view, R.id.m_pic_gv, "field 'mPicGv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_opencount_tv, "field 'mOpencountTv'");
    target.mOpencountTv = finder.castView(view, R.id.m_opencount_tv, "field 'mOpencountTv'");
    view = finder.findRequiredView(source, R.id.m_appoint_tv, "field 'mAppointTv'");
    target.mAppointTv = finder.castView(view, R.id.m_appoint_tv, "field 'mAppointTv'");
    view = finder.findRequiredView(source, R.id.m_answer_lv, "field 'mAnswerLv'");
    target.mAnswerLv = finder.castView(view, R.id.m_answer_lv, "field 'mAnswerLv'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    // The back icon is bound only for its click, so only the unbinder holds a reference to it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.interlocution.QuestionDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Share icon view, kept only to detach its click listener in unbind.
     */
    View rightIvView;

    /**
     * Back icon view, kept only to detach its click listener in unbind.
     */
    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One-shot: target is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // Detaching the listener stops a later click from calling onViewClicked on the released
      // activity.
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mPicIv = null;
      target.mNameTv = null;
      target.mPriceTv = null;
      target.mContentTv = null;
      target.mPicGv = null;
      target.mTimeTv = null;
      target.mOpencountTv = null;
      target.mAppointTv = null;
      target.mAnswerLv = null;
      target.noView = null;
      backIvView.setOnClickListener(null);
    }
  }
}
