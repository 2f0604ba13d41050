/*
 * Finds the title view and the two answer TextViews of a BespeakAnswerDialog by id in the given
 * source, casts them and assigns them to the dialog's fields. It then returns an unbinder that
 * nulls those three fields. The unbinder holds its target only until the first unbind, and a
 * second call throws IllegalStateException.
 */
package com.jalverio.partner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class BespeakAnswerDialog$$ViewBinder<T extends BespeakAnswerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_answer_Later, "field 'tv_answer_Later'");
    target.tv_answer_Later = finder.castView(view, R.id.tv_answer_Later, "field 'tv_answer_Later'");
    view = finder.findRequiredView(source, R.id.tv_answer_Go, "field 'tv_answer_Go'");
    target.tv_answer_Go = finder.castView(view, R.id.tv_answer_Go, "field 'tv_answer_Go'");
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass can supply its own InnerUnbinder, which bind
   * obtains before any field is filled.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BespeakAnswerDialog> implements Unbinder {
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
      target.tv_title = null;
      target.tv_answer_Later = null;
      target.tv_answer_Go = null;
    }
  }
}
