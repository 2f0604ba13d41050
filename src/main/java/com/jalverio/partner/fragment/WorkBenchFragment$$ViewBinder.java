/*
 * Binds the views of the WorkBenchFragment layout into the fragment's fields and sends clicks on
 * nine of them to the fragment's single onViewClicked method. bind looks up each required id in
 * the source and casts it into the matching field. For each clickable id it also stores the view
 * on the returned InnerUnbinder and installs a debouncing click listener. Calling unbind on that
 * unbinder later clears the fields and detaches the listeners, and it can succeed only once per
 * bind.
 */
package com.jalverio.partner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class WorkBenchFragment$$ViewBinder<T extends WorkBenchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what ButterKnife puts in its error when the id is missing from the
    // inflated layout, so binding fails at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.m_medicine, "field 'mMedicine' and method 'onViewClicked'");
    target.mMedicine = finder.castView(view, R.id.m_medicine, "field 'mMedicine'");
    unbinder.mMedicineView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled; every listener here forwards the clicked view to onViewClicked, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_doctor, "field 'mDoctor' and method 'onViewClicked'");
    target.mDoctor = finder.castView(view, R.id.m_doctor, "field 'mDoctor'");
    unbinder.mDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_company, "field 'mCompany' and method 'onViewClicked'");
    target.mCompany = finder.castView(view, R.id.m_company, "field 'mCompany'");
    unbinder.mCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_patient, "field 'addPatient' and method 'onViewClicked'");
    target.addPatient = finder.castView(view, R.id.add_patient, "field 'addPatient'");
    unbinder.addPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewflipper_scroll, "field 'viewFlipperScroll'");
    target.viewFlipperScroll = finder.castView(view, R.id.viewflipper_scroll, "field 'viewFlipperScroll'");
    view = finder.findRequiredView(source, R.id.open_layout, "field 'openLayout' and method 'onViewClicked'");
    target.openLayout = finder.castView(view, R.id.open_layout, "field 'openLayout'");
    unbinder.openLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_open_iv, "field 'mOpenIv'");
    target.mOpenIv = finder.castView(view, R.id.m_open_iv, "field 'mOpenIv'");
    view = finder.findRequiredView(source, R.id.horizontal, "field 'horizontal'");
    target.horizontal = finder.castView(view, R.id.horizontal, "field 'horizontal'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // These last four ids have a click method but no field, so the view is kept only on the
    // unbinder, where unbind uses it to remove the listener.
    view = finder.findRequiredView(source, R.id.m_invite, "method 'onViewClicked'");
    unbinder.mInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_ll, "method 'onViewClicked'");
    unbinder.mQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.movements_ll, "method 'onViewClicked'");
    unbinder.movementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_manage_ll, "method 'onViewClicked'");
    unbinder.mManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound fragment plus the nine clickable views, because the fragment has no fields for
   * some of them and unbind must still reach them.
   */
  protected static class InnerUnbinder<T extends WorkBenchFragment> implements Unbinder {
    private T target;

    View mMedicineView;

    View mDoctorView;

    View mCompanyView;

    View addPatientView;

    View openLayoutView;

    View mInviteView;

    View mQuestionView;

    View movementsView;

    View mManageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so a second call fails here instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned and removes each click listener, so the views stop
     * holding the anonymous listeners that reference the fragment.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.list = null;
      target.show = null;
      mMedicineView.setOnClickListener(null);
      target.mMedicine = null;
      mDoctorView.setOnClickListener(null);
      target.mDoctor = null;
      mCompanyView.setOnClickListener(null);
      target.mCompany = null;
      addPatientView.setOnClickListener(null);
      target.addPatient = null;
      target.viewFlipperScroll = null;
      openLayoutView.setOnClickListener(null);
      target.openLayout = null;
      target.mOpenIv = null;
      target.horizontal = null;
      target.scrollView = null;
      mInviteView.setOnClickListener(null);
      mQuestionView.setOnClickListener(null);
      movementsView.setOnClickListener(null);
      mManageView.setOnClickListener(null);
    }
  }
}
