/*
 * Binds the detail screen's views to a CommunityDetailActivity and attaches its click handlers,
 * then returns an Unbinder that undoes that work. bind looks up each required view in source by
 * resource id, casts it to the field's declared type and assigns it. Three views send their clicks
 * to onViewClicked through a debouncing listener. The unbinder keeps those three views so it can
 * detach their listeners later. It clears its target after the first unbind, so it works once per
 * binding.
 */
package com.jalverio.partner.activity.interlocution;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each click view can be stored on it as soon as it is found;
    // createUnbinder is protected so a subclass can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and castView fails when the
    // view's type doesn't match. The quoted field name is the text used in either failure message.
    view = finder.findRequiredView(source, R.id.img_Head_details, "field 'img_Head'");
    target.img_Head = (ImageView) finder.castView(view, R.id.img_Head_details, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name_details, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name_details, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = (TextView) finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    target.m_sub_type_photo = (GridViewForScrollView) finder.castView(view, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    view = finder.findRequiredView(source, R.id.tv_time_remark, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.tv_time_remark, "field 'time'");
    view = finder.findRequiredView(source, R.id.number_show, "field 'numberShow'");
    target.numberShow = (LinearLayout) finder.castView(view, R.id.number_show, "field 'numberShow'");
    view = finder.findRequiredView(source, R.id.wd_qa_list, "field 'answerList'");
    target.answerList = (ListViewForScrollView) finder.castView(view, R.id.wd_qa_list, "field 'answerList'");
    view = finder.findRequiredView(source, R.id.answer_show, "field 'answerShow'");
    target.answerShow = (LinearLayout) finder.castView(view, R.id.answer_show, "field 'answerShow'");
    view = finder.findRequiredView(source, R.id.editText, "field 'answerEt'");
    target.answerEt = (EditText) finder.castView(view, R.id.editText, "field 'answerEt'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = (ImageView) finder.castView(view, R.id.no_view, "field 'noView'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = (TextView) finder.castView(view, R.id.show, "field 'show'");
    // The click views are not kept on target; only the unbinder holds them, because it needs them
    // later to remove their listeners.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.view2131296318 = view;
    // DebouncingOnClickListener ignores clicks that arrive shortly after one it has just handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_iv, "method 'onViewClicked'");
    unbinder.view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityDetailActivity> implements Unbinder {
    private T target;

    View view2131296318;

    View view2131296843;

    View view2131297273;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call on the same unbinder throws instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind set, then removes the three click listeners. Each anonymous
     * listener captures target, so removing them drops those references to the activity.
     */
    protected void unbind(T target) {
      target.img_Head = null;
      target.tv_name = null;
      target.tv_contont = null;
      target.m_sub_type_photo = null;
      target.time = null;
      target.numberShow = null;
      target.answerList = null;
      target.answerShow = null;
      target.answerEt = null;
      target.noView = null;
      target.show = null;

      view2131296318.setOnClickListener(null);
      view2131296843.setOnClickListener(null);
      view2131297273.setOnClickListener(null);
    }
  }
}
