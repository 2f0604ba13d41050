/*
 * Binds the four views of the my-questions screen into fields of MyInterlocutionActivity and
 * returns an unbinder that clears them again. bind looks up each required view in source by id,
 * casts it to the field's type and stores it on target; ButterKnife's findRequiredView fails at
 * bind time if the layout lacks the id. InnerUnbinder keeps the target until unbind is called.
 */
package com.jalverio.partner.activity.interlocution;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class MyInterlocutionActivity$$ViewBinder<T extends com.jalverio.partner.activity.interlocution.MyInterlocutionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through the overridable createUnbinder, so a subclass can supply its
    // own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.listView_myanswer, "field 'listView_myanswer'");
    target.listView_myanswer = finder.castView(view, R.id.listView_myanswer, "field 'listView_myanswer'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.interlocution.MyInterlocutionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled after the first call, so a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same four fields that bind set, releasing the activity's references to its views.
     */
    protected void unbind(T target) {
      target.back_iv = null;
      target.listView_myanswer = null;
      target.nullView = null;
      target.refreshPtr = null;
    }
  }
}
