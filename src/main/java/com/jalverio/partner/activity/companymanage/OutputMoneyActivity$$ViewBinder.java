/*
 * Binds OutputMoneyActivity's title, bank label, amount input and balance text. It routes four
 * clickable views (back, withdraw, fill-all and the bank row) to the single onViewClicked handler.
 * bind finds each required view in source and either casts it into the target field or attaches a
 * debouncing listener, storing each clickable view in the returned InnerUnbinder. The unbinder
 * works only once: it nulls the four fields, clears the four listeners and forgets the target.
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

public class OutputMoneyActivity$$ViewBinder<T extends OutputMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    // castView casts to the field's declared type, which for money is an EditText.
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_out_btn, "method 'onViewClicked'");
    unbinder.outBtnView = view;
    // The debouncing listener drops taps that arrive before the main thread has run the re-enable
    // it posts after a handled tap, which limits repeated submissions from the withdraw button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    unbinder.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_bank_ll, "method 'onViewClicked'");
    unbinder.bankLayoutView = view;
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
   * Keeps the target and the four clickable views so their listeners can be removed together.
   */
  protected static class InnerUnbinder<T extends OutputMoneyActivity> implements Unbinder {
    private T target;

    View backView;

    View outBtnView;

    View allView;

    View bankLayoutView;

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
     * Called only through unbind, with the same target that bind received.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.bankName = null;
      target.money = null;
      target.totalMoney = null;
      backView.setOnClickListener(null);
      outBtnView.setOnClickListener(null);
      allView.setOnClickListener(null);
      bankLayoutView.setOnClickListener(null);
    }
  }
}
