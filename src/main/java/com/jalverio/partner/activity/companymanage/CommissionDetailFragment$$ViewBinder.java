/*
 * Wires the seven views of a CommissionDetailFragment. bind looks up each id in the given source
 * through Finder, casts the view to the field's type and stores it on the target. It returns an
 * InnerUnbinder that later sets those same seven fields back to null. The unbinder works only
 * once; a second unbind call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionDetailFragment$$ViewBinder<T extends CommissionDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. The protected createUnbinder hook lets a subclass
    // return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes a find-then-cast pair. The "field 'list'" text only names the field in the
    // error Finder raises when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.balance_money, "field 'balanceMoney'");
    target.balanceMoney = (TextView) finder.castView(view, R.id.balance_money, "field 'balanceMoney'");
    view = finder.findRequiredView(source, R.id.money_radio, "field 'moneyRadio'");
    target.moneyRadio = (RadioButton) finder.castView(view, R.id.money_radio, "field 'moneyRadio'");
    view = finder.findRequiredView(source, R.id.before_radio, "field 'beforeRadio'");
    target.beforeRadio = (RadioButton) finder.castView(view, R.id.before_radio, "field 'beforeRadio'");
    view = finder.findRequiredView(source, R.id.money_select, "field 'moneySelect'");
    target.moneySelect = (RadioGroup) finder.castView(view, R.id.money_select, "field 'moneySelect'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only between bind and unbind, so it has something to clear.
   */
  protected static class InnerUnbinder<T extends CommissionDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. Calling it twice is an error, not a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be released and arms the double-unbind check
      // above.
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned. A field added to bind must be added here too.
     */
    protected void unbind(T target) {
      target.list = null;
      target.balanceMoney = null;
      target.moneyRadio = null;
      target.beforeRadio = null;
      target.moneySelect = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
