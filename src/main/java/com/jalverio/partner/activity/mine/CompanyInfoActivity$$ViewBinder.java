/*
 * Connects CompanyInfoActivity to its layout. bind finds five display views by id and casts them
 * into the activity's fields. It then attaches debounced click listeners to the back icon, the
 * area row and the files text, each of which calls onViewClicked. None of the three clickable
 * views has an activity field, so InnerUnbinder keeps them itself. Its unbind detaches those
 * listeners, nulls the fields and may run only once.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_company_name_tv, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = finder.castView(view, R.id.m_company_name_tv, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    // The description keeps the field's own spelling, mLaberGv, so a missing or wrongly typed view
    // is reported under that name.
    view = finder.findRequiredView(source, R.id.m_label_gv, "field 'mLaberGv'");
    target.mLaberGv = finder.castView(view, R.id.m_label_gv, "field 'mLaberGv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws if m_area_ll is absent, so the layout must contain every id bound
    // here, whether or not it has a field.
    view = finder.findRequiredView(source, R.id.m_area_ll, "method 'onViewClicked'");
    unbinder.areaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_files_tv, "method 'onViewClicked'");
    unbinder.filesTvView = view;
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

  protected static class InnerUnbinder<T extends CompanyInfoActivity> implements Unbinder {
    private T target;

    View backIvView;

    View areaLlView;

    View filesTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is checked before it is cleared, so a second unbind fails instead of nulling fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCompanyNameTv = null;
      target.mStatusTv = null;
      target.mAreaTv = null;
      target.mLaberGv = null;
      // Listeners are removed through the saved views because these views are never stored on the
      // activity.
      backIvView.setOnClickListener(null);
      areaLlView.setOnClickListener(null);
      filesTvView.setOnClickListener(null);
    }
  }
}
