/*
 * Connects LearnSurveyFragment to its inflated view. bind fills the see layout and the four text
 * fields by id and routes clicks on see to onViewClicked. The InnerUnbinder remembers the see view
 * so that unbind can remove that listener and null each field. A second unbind call throws.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class LearnSurveyFragment$$ViewBinder<T extends com.jalverio.partner.activity.doctorlearn.LearnSurveyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // source is the fragment root view handed to ButterKnife.bind. findRequiredView fails
    // immediately if that view has no child with this id.
    view = finder.findRequiredView(source, R.id.see, "field 'see' and method 'onViewClicked'");
    target.see = finder.castView(view, R.id.see, "field 'see'");
    // Stored so the click listener can still be removed after target.see is cleared.
    unbinder.view1 = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap opens the ranking screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.join_tv, "field 'joinTv'");
    target.joinTv = finder.castView(view, R.id.join_tv, "field 'joinTv'");
    view = finder.findRequiredView(source, R.id.doctor_number, "field 'doctorNumber'");
    target.doctorNumber = finder.castView(view, R.id.doctor_number, "field 'doctorNumber'");
    view = finder.findRequiredView(source, R.id.doctor_view_number, "field 'doctorViewNumber'");
    target.doctorViewNumber = finder.castView(view, R.id.doctor_view_number, "field 'doctorViewNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.doctorlearn.LearnSurveyFragment> implements Unbinder {
    private T target;

    View view1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Cleared through view1 because the field pointing at the same view is set to null on the
      // next line.
      view1.setOnClickListener(null);
      target.see = null;
      target.time = null;
      target.joinTv = null;
      target.doctorNumber = null;
      target.doctorViewNumber = null;
    }
  }
}
