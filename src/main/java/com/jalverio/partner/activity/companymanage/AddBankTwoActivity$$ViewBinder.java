/*
 * Connects the bank-card form's views to an AddBankTwoActivity and later undoes the connection.
 * bind resolves the title, name, number and bankName views by id into target fields. It then
 * attaches debounced click listeners to the back and confirm views that call target.onViewClicked,
 * and stores those two views on the returned InnerUnbinder. unbind nulls the four fields, removes
 * both listeners and throws if called a second time.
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

public class AddBankTwoActivity$$ViewBinder<T extends AddBankTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the layout has no view with that id.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    // The back view needs no target field. Only the unbinder keeps it, so the listener can be
    // removed later.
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
    view = finder.findRequiredView(source, R.id.m_sure_btn, "method 'onViewClicked'");
    unbinder.sureBtnView = view;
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

  /**
   * The unbinder holds the target until unbind runs, and a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends AddBankTwoActivity> implements Unbinder {
    private T target;

    View backView;

    View sureBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard is what makes a repeated unbind throw instead of hitting null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled through the target, while listeners are removed through the views the
     * unbinder stored during bind.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.name = null;
      target.number = null;
      target.bankName = null;
      backView.setOnClickListener(null);
      sureBtnView.setOnClickListener(null);
    }
  }
}
