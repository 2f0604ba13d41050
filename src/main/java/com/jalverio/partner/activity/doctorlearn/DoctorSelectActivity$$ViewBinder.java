/*
 * Binds DoctorSelectActivity's views by looking up each required id in the source, casting it into
 * the matching activity field, and attaching debounced click listeners to the search icon, the
 * confirm text and the back icon, all of which call onViewClicked. Because the back icon has no
 * field, the three clicked views are stored on the returned InnerUnbinder so that unbind can
 * detach their listeners. unbind then nulls every bound field and may run only once per bind.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorSelectActivity$$ViewBinder<T extends DoctorSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it while it is being
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = (ImageView) finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    // Kept so unbind can remove this listener without going through the target's field.
    unbinder.searchIvView = view;
    // Debouncing drops a rapid repeat click, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_all_iv, "field 'mAllIv'");
    target.mAllIv = (ImageView) finder.castView(view, R.id.m_all_iv, "field 'mAllIv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = (TextView) finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.m_all_ll, "field 'mAllLl'");
    target.mAllLl = (LinearLayout) finder.castView(view, R.id.m_all_ll, "field 'mAllLl'");
    view = finder.findRequiredView(source, R.id.m_all_check, "field 'mAllCheck'");
    target.mAllCheck = (CheckBox) finder.castView(view, R.id.m_all_check, "field 'mAllCheck'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ListenerScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back icon is bound only for its click, with no field on the activity, so the stored view
    // is the only handle to it.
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
   * A protected factory hook, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DoctorSelectActivity> implements Unbinder {
    private T target;

    View searchIvView;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind fails fast instead of
      // touching dead views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // Listeners are cleared through the stored views, which also covers the back icon that has
      // no target field.
      searchIvView.setOnClickListener(null);
      target.mSearchIv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mAllIv = null;
      target.numberTv = null;
      target.mAllLl = null;
      target.mAllCheck = null;
      target.listView = null;
      target.nullView = null;
      target.scrollView = null;
      target.refreshLayout = null;
      backIvView.setOnClickListener(null);
    }
  }
}
