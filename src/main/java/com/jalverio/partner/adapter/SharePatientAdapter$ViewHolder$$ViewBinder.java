/*
 * Attaches the four views of a SharePatientAdapter.ViewHolder, found through a Finder in a source,
 * and returns an unbinder that clears those same fields again. bind looks up each view by its
 * resource id and assigns it. logo, text and checkBox are cast to their field types; noTouch is
 * kept as a plain View. The InnerUnbinder holds the target until its single unbind call.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SharePatientAdapter$ViewHolder$$ViewBinder<T extends SharePatientAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and keeps a reference to the target.
    SharePatientAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent. The quoted field name only labels that error.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.no_touch, "field 'noTouch'");
    target.noTouch = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SharePatientAdapter.ViewHolder> implements Unbinder
   {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The second call finds target already nulled, so bindings can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind set.
     */
    protected void unbind(T target) {
      target.logo = null;
      target.text = null;
      target.checkBox = null;
      target.noTouch = null;
    }
  }
}
