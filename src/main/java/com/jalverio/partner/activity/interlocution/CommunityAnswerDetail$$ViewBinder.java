/*
 * Binds a CommunityAnswerDetail to its layout. bind looks up each required view by id through the
 * Finder and casts it into the matching field of the target. It also gives four views a debouncing
 * click listener, and each listener forwards to the target's onViewClicked. Those four views are
 * stored on the InnerUnbinder that bind returns. The first call to its unbind clears the twelve
 * view fields and detaches the four listeners, and a second call throws IllegalStateException.
 */
package com.jalverio.partner.activity.interlocution;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class CommunityAnswerDetail$$ViewBinder<T extends CommunityAnswerDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found. createUnbinder is a protected hook that lets a subclass return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is the required lookup, so an id that is missing from source stops binding
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_Head, "field 'headIcon'");
    // castView converts the found view to the field's declared type. The description string labels
    // the field in the text of a lookup or cast error.
    target.headIcon = finder.castView(view, R.id.img_Head, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'company'");
    target.company = finder.castView(view, R.id.m_company_tv, "field 'company'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
    target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'countReply'");
    target.countReply = finder.castView(view, R.id.tv_countReply, "field 'countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'countLike'");
    target.countLike = finder.castView(view, R.id.tv_countLike, "field 'countLike'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'imgDz'");
    target.imgDz = finder.castView(view, R.id.img_dz, "field 'imgDz'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.comments_list, "field 'commentsList'");
    target.commentsList = finder.castView(view, R.id.comments_list, "field 'commentsList'");
    view = finder.findRequiredView(source, R.id.editText, "field 'commentsEt'");
    target.commentsEt = finder.castView(view, R.id.editText, "field 'commentsEt'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    // All four clickable views share one handler, and the target tells them apart by view id
    // inside onViewClicked.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener ignores further taps until the current click has been dispatched,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_iv, "method 'onViewClicked'");
    unbinder.mRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_dz, "method 'onViewClicked'");
    unbinder.linearDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.tvSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind, plus the four views whose listeners must be removed. A null
   * target doubles as the flag that bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends CommunityAnswerDetail> implements Unbinder {
    private T target;

    View backIvView;

    View mRightIvView;

    View linearDzView;

    View tvSumbitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a completed unbind the target is null, so a repeated call fails here before any view
      // is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The subclass hook runs while the target is still set, because it writes to the target's
      // fields. Only after that is the reference dropped.
      unbind(target);
      this.target = null;
    }

    /**
     * Nulling the fields stops the target from keeping the layout's views alive. Removing the
     * listeners drops the anonymous listeners' references to the target.
     */
    protected void unbind(T target) {
      target.headIcon = null;
      target.tvName = null;
      target.company = null;
      target.time = null;
      target.answerTv = null;
      target.countReply = null;
      target.countLike = null;
      target.imgDz = null;
      target.number = null;
      target.commentsList = null;
      target.commentsEt = null;
      target.noView = null;

      backIvView.setOnClickListener(null);

      mRightIvView.setOnClickListener(null);

      linearDzView.setOnClickListener(null);

      tvSumbitView.setOnClickListener(null);
    }
  }
}
