/*
 * Connects an AddressActivity layout's views to the activity's fields and sends clicks on the
 * right-hand title button and the back button to onViewClicked. bind finds each required view by
 * id and casts it into its field. For the two clickable views it records them in the unbinder and
 * then attaches a debouncing listener. The returned unbinder releases the fields and listeners
 * once; a second unbind throws.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv'");
    target.mAddressLv = finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // The view is cast to SmartRefreshLayout; findRequiredView or castView reports the quoted
    // field description if the id is missing or the view has another type.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field, so the unbinder's reference is the only way to clear its listener later.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target plus the two clickable views so unbind can detach their listeners; the target
   * becomes null after unbinding.
   */
  protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four plain fields, then detaches both listeners through the stored views;
     * mRightTv is cleared after its listener is removed.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAddressLv = null;
      target.nullView = null;
      target.refreshLayout = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
