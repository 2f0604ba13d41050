/*
 * Binds RecommendDetailActivity's view fields and its click handler to the inflated layout, in the
 * shape Butter Knife's generated binders use. bind looks up each id in the source and casts it
 * into the matching field. For five ids it also attaches a debouncing listener that forwards to
 * onViewClicked, and it keeps those five views on an InnerUnbinder. The returned unbinder later
 * nulls every field and detaches those listeners. bind therefore needs the layout already set, and
 * the unbinder can clear the bindings only once.
 */
package com.jalverio.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.X5WebView;
import com.personal.baseutils.widget.ListViewForScrollView;

public class RecommendDetailActivity$$ViewBinder<T extends RecommendDetailActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the id is absent and puts the description
   * string in the error message. A layout missing any of these ids stops binding at that view, and
   * the fields after it stay unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each click-target view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'show'");
    target.show = finder.castView(view, R.id.m_backgroud_ll, "field 'show'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The description names both the field and the method because this id feeds both. The cast
    // below repeats only the field part.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept so unbind can remove the listener later. The target field holding the same view is
    // nulled separately.
    unbinder.mRightIvView = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind removes the listener. DebouncingOnClickListener ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.chanpin, "field 'chanpin'");
    target.chanpin = finder.castView(view, R.id.chanpin, "field 'chanpin'");
    view = finder.findRequiredView(source, R.id.baoming, "field 'baoming'");
    target.baoming = finder.castView(view, R.id.baoming, "field 'baoming'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitle'");
    target.goodsTitle = finder.castView(view, R.id.goods_title, "field 'goodsTitle'");
    view = finder.findRequiredView(source, R.id.goods_max_money, "field 'goodsMaxMoney'");
    target.goodsMaxMoney = finder.castView(view, R.id.goods_max_money, "field 'goodsMaxMoney'");
    view = finder.findRequiredView(source, R.id.goods_min_money, "field 'goodsMinMoney'");
    target.goodsMinMoney = finder.castView(view, R.id.goods_min_money, "field 'goodsMinMoney'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.wbContent, "field 'wbContent'");
    target.wbContent = finder.castView(view, R.id.wbContent, "field 'wbContent'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    // Same pattern as the right icon: the view is both a field and a click target, so it is kept
    // here for listener removal.
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.m_price_show, "field 'mPriceShow'");
    target.mPriceShow = finder.castView(view, R.id.m_price_show, "field 'mPriceShow'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.enroll_tv, "field 'enrollTv'");
    target.enrollTv = finder.castView(view, R.id.enroll_tv, "field 'enrollTv'");
    // Back, buy and sure have no field in the activity. Their views exist here only to carry the
    // click listener and are remembered only on the unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    unbinder.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder, which can extend
   * unbind(T) to clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbinding, plus the five views whose click listeners must be detached.
   */
  protected static class InnerUnbinder<T extends RecommendDetailActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is what marks the bindings as cleared.
     */
    private T target;

    View mRightIvView;

    View birthdayView;

    View backView;

    View buyView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot guard cannot be bypassed. A second call finds target null and throws
     * IllegalStateException instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the same order as bind. Listeners are removed through the stored views rather than
     * the target's fields, because back, buy and sure have no field on the target.
     */
    protected void unbind(T target) {
      target.show = null;
      target.scrollView = null;
      target.mTitleTv = null;
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.content = null;
      target.title = null;
      target.chanpin = null;
      target.baoming = null;
      target.goodsImage = null;
      target.goodsTitle = null;
      target.goodsMaxMoney = null;
      target.goodsMinMoney = null;
      target.time = null;
      target.wbContent = null;
      target.name = null;
      target.phone = null;
      birthdayView.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.mPriceShow = null;
      target.list = null;
      target.enrollTv = null;
      backView.setOnClickListener(null);
      buyView.setOnClickListener(null);
      sureView.setOnClickListener(null);
    }
  }
}
