/*
 * Resolves the five views of a GoodsAdapter.ViewHolder row by resource id, casts each to its
 * field's type and stores it in the holder. It then returns an Unbinder that nulls those same five
 * fields.
 */
package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder through the protected createUnbinder lets a subclass return its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails binding with an exception naming the field, so the row layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'goods_layout'");
    target.goods_layout = finder.castView(view, R.id.goods_layout, "field 'goods_layout'");
    view = finder.findRequiredView(source, R.id.goods_imageView, "field 'goods_imageView'");
    target.goods_imageView = finder.castView(view, R.id.goods_imageView, "field 'goods_imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.price_textView, "field 'price_textView'");
    target.price_textView = finder.castView(view, R.id.price_textView, "field 'price_textView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once unbind has run, target is null, so any later call throws here rather than clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.goods_layout = null;
      target.goods_imageView = null;
      target.title_textView = null;
      target.price_textView = null;
      target.delete = null;
    }
  }
}
