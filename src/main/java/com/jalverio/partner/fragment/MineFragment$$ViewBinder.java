/*
 * Connects the views of MineFragment's layout to its fields and sends their clicks to one handler,
 * then undoes that connection on request. bind looks up each id under source through the Finder,
 * casts the view and stores it on the target. For each clickable id it attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Clickable views are also kept
 * on the InnerUnbinder returned by createUnbinder, so its unbind can detach their listeners later,
 * even for views the fragment has no field for. unbind clears the target's fields and those
 * listeners and can run only once per binding.
 */
package com.jalverio.partner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

/**
 * The type bound is MineFragment or a subclass, so every field assigned below must stay
 * non-private and keep the type its R.id view can be cast to.
 */
public class MineFragment$$ViewBinder<T extends com.jalverio.partner.fragment.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout change that drops an id breaks binding at once.
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    // castView turns the found View into the field's declared type; a layout view of another class
    // makes this step fail with the same field name in the message.
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_name_iv, "field 'mNameIv'");
    target.mNameIv = finder.castView(view, R.id.m_name_iv, "field 'mNameIv'");
    // The description names both a field and the click method because this view is stored on the
    // target and also gets a listener.
    view = finder.findRequiredView(source, R.id.my_money, "field 'myMoney' and method 'onViewClicked'");
    target.myMoney = finder.castView(view, R.id.my_money, "field 'myMoney'");
    // The view is kept here as well as on the target so unbind can remove its listener without
    // reading the target's field.
    unbinder.myMoneyView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after an earlier one, so
    // a double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, and that method picks
        // its action from the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.balance_money, "field 'balanceMoney'");
    target.balanceMoney = finder.castView(view, R.id.balance_money, "field 'balanceMoney'");
    view = finder.findRequiredView(source, R.id.m_service_phone_ll, "field 'mServicePhoneLl' and method 'onViewClicked'");
    target.mServicePhoneLl = finder.castView(view, R.id.m_service_phone_ll, "field 'mServicePhoneLl'");
    unbinder.mServicePhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_company_ll, "field 'mCompanyLl' and method 'onViewClicked'");
    target.mCompanyLl = finder.castView(view, R.id.m_company_ll, "field 'mCompanyLl'");
    unbinder.mCompanyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only stored, with no listener, so the unbinder does not track it.
    view = finder.findRequiredView(source, R.id.m_nocompany_ll, "field 'mNocompanyLl'");
    target.mNocompanyLl = finder.castView(view, R.id.m_nocompany_ll, "field 'mNocompanyLl'");
    view = finder.findRequiredView(source, R.id.m_change_psw_ll, "field 'mChangePswLl' and method 'onViewClicked'");
    target.mChangePswLl = finder.castView(view, R.id.m_change_psw_ll, "field 'mChangePswLl'");
    unbinder.mChangePswLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
    target.hospitalName = finder.castView(view, R.id.hospital_name, "field 'hospitalName'");
    // From here on the views get only a click binding: the target has no field for them, and the
    // unbinder holds the sole reference to each.
    view = finder.findRequiredView(source, R.id.m_head_ll, "method 'onViewClicked'");
    unbinder.mHeadLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_order_ll, "method 'onViewClicked'");
    unbinder.mOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_want_pay, "method 'onViewClicked'");
    unbinder.myWantPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_want_get, "method 'onViewClicked'");
    unbinder.myWantGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_success, "method 'onViewClicked'");
    unbinder.mySuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address, "method 'onViewClicked'");
    unbinder.myAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_record, "method 'onViewClicked'");
    unbinder.myRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_set, "method 'onViewClicked'");
    unbinder.mySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_score_ll, "method 'onViewClicked'");
    unbinder.mScoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_collect_ll, "method 'onViewClicked'");
    unbinder.mCollectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manage, "method 'onViewClicked'");
    unbinder.manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_share_ll, "method 'onViewClicked'");
    unbinder.mShareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this Unbinder to clear the bindings; dropping it leaves every listener
    // attached.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass with extra views
   * to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and every view that received a listener, so all bindings can be undone
   * together.
   */
  protected static class InnerUnbinder<T extends com.jalverio.partner.fragment.MineFragment> implements Unbinder {
    /**
     * Set back to null by unbind, which marks the bindings as already cleared.
     */
    private T target;

    View myMoneyView;

    View mServicePhoneLlView;

    View mCompanyLlView;

    View mChangePswLlView;

    View mHeadLlView;

    View mOrderLlView;

    View myWantPayView;

    View myWantGetView;

    View mySuccessView;

    View myAddressView;

    View myRecordView;

    View mySetView;

    View mScoreLlView;

    View mCollectLlView;

    View manageView;

    View mShareLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of clearing an already cleared target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs first, and the target is released only after it has nulled
      // everything.
      unbind(target);
      target = null;
    }

    /**
     * Subclasses override this to clear more bindings; the fields it nulls are the ones bind
     * assigned, and each listener is removed through the view stored on this object.
     */
    protected void unbind(T target) {
      target.mHeadIv = null;
      target.mNameIv = null;
      // The listener is removed through the stored view before the matching field is nulled, so
      // the click handler is detached even if the fragment's field were already gone.
      myMoneyView.setOnClickListener(null);
      target.myMoney = null;
      target.money = null;
      target.balanceMoney = null;
      mServicePhoneLlView.setOnClickListener(null);
      target.mServicePhoneLl = null;
      mCompanyLlView.setOnClickListener(null);
      target.mCompanyLl = null;
      target.mNocompanyLl = null;
      mChangePswLlView.setOnClickListener(null);
      target.mChangePswLl = null;
      target.score = null;
      target.sex = null;
      target.age = null;
      target.hospitalName = null;
      mHeadLlView.setOnClickListener(null);
      mOrderLlView.setOnClickListener(null);
      myWantPayView.setOnClickListener(null);
      myWantGetView.setOnClickListener(null);
      mySuccessView.setOnClickListener(null);
      myAddressView.setOnClickListener(null);
      myRecordView.setOnClickListener(null);
      mySetView.setOnClickListener(null);
      mScoreLlView.setOnClickListener(null);
      mCollectLlView.setOnClickListener(null);
      manageView.setOnClickListener(null);
      mShareLlView.setOnClickListener(null);
    }
  }
}
