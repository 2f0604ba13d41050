/*
 * Connects MainActivity's bottom-bar views to its fields and its click handler. bind looks up each
 * required view by id in source and stores it in the matching field of target. For the five *_ll
 * containers it also installs a DebouncingOnClickListener that forwards every click to
 * target.onViewClicked. It keeps those containers in the InnerUnbinder it returns, so that unbind
 * can later null the target's fields and remove the listeners. unbind may run only once, because a
 * second call throws IllegalStateException.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field description
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.message_iv, "field 'mMessageIv'");
    target.mMessageIv = finder.castView(view, R.id.message_iv, "field 'mMessageIv'");
    view = finder.findRequiredView(source, R.id.message_tv, "field 'mMessageTv'");
    target.mMessageTv = finder.castView(view, R.id.message_tv, "field 'mMessageTv'");
    view = finder.findRequiredView(source, R.id.cart_iv, "field 'mCartIv'");
    target.mCartIv = finder.castView(view, R.id.cart_iv, "field 'mCartIv'");
    view = finder.findRequiredView(source, R.id.cart_tv, "field 'mCartTv'");
    target.mCartTv = finder.castView(view, R.id.cart_tv, "field 'mCartTv'");
    view = finder.findRequiredView(source, R.id.company_iv, "field 'mCompanyIv'");
    target.mCompanyIv = finder.castView(view, R.id.company_iv, "field 'mCompanyIv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.company_tv, "field 'mCompanyTv'");
    // The shop ids fill mHomeIv and mHomeTv, which showView treats as the tab at position 3.
    view = finder.findRequiredView(source, R.id.shop_iv, "field 'mHomeIv'");
    target.mHomeIv = finder.castView(view, R.id.shop_iv, "field 'mHomeIv'");
    view = finder.findRequiredView(source, R.id.shop_tv, "field 'mHomeTv'");
    target.mHomeTv = finder.castView(view, R.id.shop_tv, "field 'mHomeTv'");
    view = finder.findRequiredView(source, R.id.mine_iv, "field 'mMineIv'");
    target.mMineIv = finder.castView(view, R.id.mine_iv, "field 'mMineIv'");
    view = finder.findRequiredView(source, R.id.mine_tv, "field 'mMineTv'");
    target.mMineTv = finder.castView(view, R.id.mine_tv, "field 'mMineTv'");
    // messageShow is declared as a plain View, so it is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.message_show, "field 'messageShow'");
    target.messageShow = view;
    // Each container is stored in the unbinder before its listener is set, so unbind can detach
    // it; all five share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.message_ll, "method 'onViewClicked'");
    unbinder.view2131296928 = view;
    // The debouncing listener filters out rapid repeat clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_ll, "method 'onViewClicked'");
    unbinder.view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_ll, "method 'onViewClicked'");
    unbinder.view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_ll, "method 'onViewClicked'");
    unbinder.view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll, "method 'onViewClicked'");
    unbinder.view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The caller must keep this object, because it is the only holder of the container views whose
    // listeners need clearing.
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass of this binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five click containers between bind and unbind; a null target marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    /**
     * This field and the four below each hold one clicked container, in the same order they were
     * bound.
     */
    View view2131296928;

    View view2131296363;

    View view2131296400;

    View view2131297132;

    View view2131296935;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled only after the fields are cleared, so the guard makes any second call throw
     * rather than touch a released activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled first so the activity drops its view references; the listeners are then
     * removed because each anonymous listener captures target.
     */
    protected void unbind(T target) {
      target.mMessageIv = null;
      target.mMessageTv = null;
      target.mCartIv = null;
      target.mCartTv = null;
      target.mCompanyIv = null;
      target.mCompanyTv = null;
      target.mHomeIv = null;
      target.mHomeTv = null;
      target.mMineIv = null;
      target.mMineTv = null;
      target.messageShow = null;

      view2131296928.setOnClickListener(null);
      view2131296363.setOnClickListener(null);
      view2131296400.setOnClickListener(null);
      view2131297132.setOnClickListener(null);
      view2131296935.setOnClickListener(null);
    }
  }
}
