/*
 * Binds the article list page's views for ButterKnife: the list, empty placeholder, refresh
 * layout, select-all icon, count text, select-all row and scroll view. Each is found by id in the
 * source and cast into the matching field of the target fragment. No listeners are set here, so
 * the unbinder holds only the target, and unbind just nulls those seven fields. unbind can run
 * only once; a second call throws.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EssaySelectFragment$$ViewBinder<T extends EssaySelectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the id is absent from the inflated view.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_all_iv, "field 'mAllIv'");
    target.mAllIv = finder.castView(view, R.id.m_all_iv, "field 'mAllIv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.m_all_ll, "field 'mAllLl'");
    target.mAllLl = finder.castView(view, R.id.m_all_ll, "field 'mAllLl'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EssaySelectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind and serves as the flag that rejects a second
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.mAllIv = null;
      target.numberTv = null;
      target.mAllLl = null;
      target.scrollView = null;
    }
  }
}
