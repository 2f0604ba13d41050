/*
 * Binds the views of EssayDetailActivity's inflated layout to its fields and wires two click
 * handlers, then returns an unbinder that undoes both. bind looks up each id in source through the
 * Finder, casts it to the field's type and stores it on target. The evaluation view and the back
 * icon get debouncing click listeners that both call target.onViewClicked. The returned
 * InnerUnbinder keeps those two views so unbind can detach their listeners after nulling every
 * field, and it works only once.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.StarBar;
import com.personal.baseutils.widget.KeyboardListenRelativeLayout;

public class EssayDetailActivity$$ViewBinder<T extends EssayDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the views that get click listeners can be recorded on it as
    // they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout; mStatusView is typed as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    // castView checks the found view against the field's declared type, here TextView, before
    // assigning it.
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.m_star_bar, "field 'mStarBar'");
    target.mStarBar = finder.castView(view, R.id.m_star_bar, "field 'mStarBar'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation' and method 'onViewClicked'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    // Kept on the unbinder because the evaluation field is nulled on unbind, and the listener
    // still has to be removed from this view.
    unbinder.evaluationView = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap toggles the comment
    // panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.m_relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_show_ll, "field 'mShowLl'");
    target.mShowLl = finder.castView(view, R.id.m_show_ll, "field 'mShowLl'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.writer, "field 'writer'");
    target.writer = finder.castView(view, R.id.writer, "field 'writer'");
    // The back icon has no field; it is looked up only to attach the click handler, so its only
    // reference is the one held by the unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate hook so a binder for a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EssayDetailActivity> implements Unbinder {
    private T target;

    View backIvView;

    View evaluationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the used-once marker: after the first unbind it is null, so a second
      // call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mStatusView = null;
      target.mTitleTv = null;
      target.scrollView = null;
      target.mBackgroudLl = null;
      target.listView = null;
      target.editText = null;
      target.mStarBar = null;
      // Removing the listeners drops the anonymous classes' references to target, so these views
      // no longer reach the activity.
      evaluationView.setOnClickListener(null);
      target.evaluation = null;
      target.mRelative = null;
      target.nullView = null;
      target.mShowLl = null;
      target.number = null;
      target.title = null;
      target.time = null;
      target.content = null;
      target.writer = null;
      backIvView.setOnClickListener(null);
    }
  }
}
