/*
 * Binds the add-department screen's title, right-hand action text and name input into an
 * AddBranchActivity. It gives the right-hand text and the back icon debounced click listeners that
 * forward to target.onViewClicked. The InnerUnbinder it returns keeps those two clickable views,
 * so unbind can detach the listeners and null the three fields. A second unbind throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class AddBranchActivity$$ViewBinder<T extends AddBranchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // mRightTv is both a field and a click target. It is therefore stored in rightTvView as well,
    // so its listener can be removed after the field is nulled.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The back icon has only a listener. The unbinder holds the sole reference needed to remove
    // it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddBranchActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backView;

    /**
     * The target is kept until unbind, and a null target marks the bindings as cleared.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated unbind, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through a stored view, and each field is nulled through the target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.name = null;
      backView.setOnClickListener(null);
    }
  }
}
