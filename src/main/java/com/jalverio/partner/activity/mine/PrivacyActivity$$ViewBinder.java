/*
 * Wires a PrivacyActivity to its views: bind() looks up the title text and three switches by id
 * and stores them in the activity's fields. It then gives the back image a debounced click
 * listener that calls onViewClicked(). The returned InnerUnbinder keeps the back view so that
 * unbind() can later null those fields and remove that listener. bind() must run before any code
 * reads the fields, and unbind() may run once.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.SwitchButton;

public class PrivacyActivity$$ViewBinder<T extends com.jalverio.partner.activity.mine.PrivacyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Required lookup: the quoted description names the field in the error raised when this id
        // is absent from the layout, so a layout missing any of these views stops binding here.
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mCheckAccountBtn'");
        target.mCheckAccountBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mCheckAccountBtn'");
        view = finder.findRequiredView(source, R.id.m_check_rule_btn, "field 'mCheckRuleBtn'");
        target.mCheckRuleBtn = finder.castView(view, R.id.m_check_rule_btn, "field 'mCheckRuleBtn'");
        view = finder.findRequiredView(source, R.id.m_check_goods_btn, "field 'mCheckGoodsBtn'");
        target.mCheckGoodsBtn = finder.castView(view, R.id.m_check_goods_btn, "field 'mCheckGoodsBtn'");
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        // Kept on the unbinder because the back image has no field on the activity, and unbind()
        // needs it to clear the listener.
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.jalverio.partner.activity.mine.PrivacyActivity> implements Unbinder {
        private T target;

        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first call, so a second unbind() throws instead of
            // touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitleTv = null;
            target.mCheckAccountBtn = null;
            target.mCheckRuleBtn = null;
            target.mCheckGoodsBtn = null;
            backView.setOnClickListener(null);
        }
    }
}
