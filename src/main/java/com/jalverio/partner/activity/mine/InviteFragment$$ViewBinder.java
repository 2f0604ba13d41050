/*
 * Wires an InviteFragment to its inflated layout. bind looks up each required view in source and
 * assigns four of them to the fragment's fields. It attaches click listeners to five views and
 * records those five on an InnerUnbinder. It returns that unbinder, so a later unbind can detach
 * the listeners and null the fields again.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each view given a listener can be recorded on it
        // as soon as that view is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in source, and the quoted text names the field
        // in that failure message; castView then casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
        target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
        view = finder.findRequiredView(source, R.id.m_code_iv, "field 'mCodeIv'");
        target.mCodeIv = finder.castView(view, R.id.m_code_iv, "field 'mCodeIv'");
        // This view is both a field and a click source, so it is cast into mCircleLl and also kept
        // on the unbinder for listener removal.
        view = finder.findRequiredView(source, R.id.m_circle_ll, "field 'mCircleLl' and method 'onViewClicked'");
        target.mCircleLl = finder.castView(view, R.id.m_circle_ll, "field 'mCircleLl'");
        unbinder.circleLlView = view;
        // Every listener forwards to the same target.onViewClicked, which tells the views apart by
        // id; DebouncingOnClickListener drops a repeat click that arrives too soon after one it
        // has just handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_qzone_ll, "field 'mQzoneLl' and method 'onViewClicked'");
        target.mQzoneLl = finder.castView(view, R.id.m_qzone_ll, "field 'mQzoneLl'");
        unbinder.qzoneLlView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The wechat, qq and manage views are bound for clicks only, so no fragment field is set
        // and the unbinder holds the only reference.
        view = finder.findRequiredView(source, R.id.m_wechat_ll, "method 'onViewClicked'");
        unbinder.wechatLlView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_qq_ll, "method 'onViewClicked'");
        unbinder.qqLlView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.manage, "method 'onViewClicked'");
        unbinder.manageView= view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
     * Holds the target until unbind runs; bind fills in the package-visible view fields, and
     * unbind(T) reads them.
     */
    protected static class InnerUnbinder<T extends InviteFragment> implements Unbinder {
        private T target;
        View circleLlView;
        View qzoneLlView;
        View wechatLlView;
        View qqLlView;
        View manageView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of touching
            // cleared bindings.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        /**
         * Detaches all five listeners from the recorded views and nulls the four fragment fields
         * that bind assigned; subclasses may override it, while the final unbind() keeps the
         * once-only check.
         */
        protected void unbind(T target) {
            target.mBackgroudLl = null;
            target.mCodeIv = null;
            circleLlView.setOnClickListener(null);
            target.mCircleLl = null;
            qzoneLlView.setOnClickListener(null);
            target.mQzoneLl = null;
            wechatLlView.setOnClickListener(null);
            qqLlView.setOnClickListener(null);
            manageView.setOnClickListener(null);
        }
    }
}
