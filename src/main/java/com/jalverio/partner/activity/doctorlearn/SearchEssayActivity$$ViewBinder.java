/*
 * Binds the views of SearchEssayActivity for ButterKnife. bind looks up the flow layout and the
 * edit field by id, casts them and assigns them to the target's fields. It also attaches click
 * listeners to the back and delete views, which forward to onViewClicked. The returned
 * InnerUnbinder keeps those two views so unbind can detach their listeners and clear the fields,
 * and it may be used only once.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.XCFlowLayout;

public class SearchEssayActivity$$ViewBinder<T extends SearchEssayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clicked view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: if the id is missing from source, the quoted description names the field
    // in the error.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = (XCFlowLayout) finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.m_edit_tv, "field 'mEditTv'");
    target.mEditTv = (EditText) finder.castView(view, R.id.m_edit_tv, "field 'mEditTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIv = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    unbinder.delete = view;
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

  protected static class InnerUnbinder<T extends SearchEssayActivity> implements Unbinder {
    private T target;

    View mBackIv;

    View delete;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flowLayout = null;
      target.mEditTv = null;

      // Both views were stored during bind, so they are non-null whenever bind has completed.
      mBackIv.setOnClickListener(null);
      delete.setOnClickListener(null);
    }
  }
}
