/*
 * Binds the address editor's views into EditAddressActivity fields and routes taps on five views
 * to its onViewClicked. The returned unbinder clears those fields and detaches the listeners. Each
 * clickable view is also stored on the unbinder, since unbind removes listeners through these
 * copies rather than through the target's fields. m_back_iv has no field, so its copy on the
 * unbinder is its only reference. unbind works once; a second call throws.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = (EditText) finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    view = (View) finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = (EditText) finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    // The description names both the field and the method, so a missing id reports both uses.
    view = (View) finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv' and method 'onViewClicked'");
    target.mAddrTv = (TextView) finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    // Kept on the unbinder so unbind can detach this view's listener.
    unbinder.view2131296601 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so rapid repeat
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_detail_et, "field 'mDetailEt'");
    target.mDetailEt = (EditText) finder.castView(view, R.id.m_detail_et, "field 'mDetailEt'");
    view = (View) finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
    target.mChoiceIv = (ImageView) finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    unbinder.view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_delete_tv, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = (TextView) finder.castView(view, R.id.m_delete_tv, "field 'mDeleteTv'");
    unbinder.view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click handler; no activity field receives this view.
    view = (View) finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296620 = view;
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
   * Holds the target plus one reference per clickable view, so listeners can be removed even for
   * views without a field.
   */
  protected static class InnerUnbinder<T extends EditAddressActivity> implements Unbinder {
    private T target;

    View view2131296601;

    View view2131296646;

    View view2131296680;

    View view2131296846;

    View view2131296620;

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
     * Listeners are cleared through the stored views, so their order against nulling the fields
     * does not matter.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mNameEt = null;
      target.mMobileEt = null;
      view2131296601.setOnClickListener(null);
      target.mAddrTv = null;
      target.mDetailEt = null;
      view2131296646.setOnClickListener(null);
      target.mChoiceIv = null;
      view2131296680.setOnClickListener(null);
      target.mDeleteTv = null;
      view2131296846.setOnClickListener(null);
      target.mRightTv = null;
      view2131296620.setOnClickListener(null);
    }
  }
}
