/*
 * Connects IncomeRuleActivity to its layout with Butter Knife. bind finds the title text and back
 * image by id, casts them and stores them in the activity's fields, then returns an unbinder that
 * later nulls those same two fields. bind must run after the layout is set, and unbind may run
 * only once.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class IncomeRuleActivity$$ViewBinder<T extends IncomeRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the activity so unbind can clear its fields later, and createUnbinder
    // lets a subclass supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.m_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.m_back_iv, "field 'backIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IncomeRuleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTv = null;
      target.backIv = null;
    }
  }
}
