/*
 * Wires an InvitePatientFragment to its inflated layout. bind assigns four views to fragment
 * fields, including the TextView with id content, which goes to mText. It attaches click listeners
 * to four other views and records those on an InnerUnbinder. It returns the unbinder, so that
 * unbind can later detach the listeners and clear the fields.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class InvitePatientFragment$$ViewBinder<T extends InvitePatientFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each view given a listener can be recorded on it
        // as soon as it is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in source, and the quoted text names the field
        // for that failure message; castView converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
        target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
        view = finder.findRequiredView(source, R.id.m_code_iv, "field 'mCodeIv'");
        target.mCodeIv = finder.castView(view, R.id.m_code_iv, "field 'mCodeIv'");
        view = finder.findRequiredView(source, R.id.show_manage, "field 'show_manage'");
        target.show_manage = finder.castView(view, R.id.show_manage, "field 'show_manage'");
        // The layout id content maps to the field mText, so the quoted text names mText rather
        // than the id.
        view = finder.findRequiredView(source, R.id.content, "field 'mText'");
        target.mText = finder.castView(view, R.id.content, "field 'mText'");
        // The four share views are bound for clicks only, so no fragment field is set and only the
        // unbinder keeps them.
        view = finder.findRequiredView(source, R.id.m_wechat_ll, "method 'onViewClicked'");
        unbinder.wechatLlView = view;
        // Every listener forwards to the same target.onViewClicked, which picks the action by view
        // id; DebouncingOnClickListener drops a repeat click that arrives too soon after one it
        // has just handled.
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
        view = finder.findRequiredView(source, R.id.m_circle_ll, "method 'onViewClicked'");
        unbinder.circleLlView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_qzone_ll, "method 'onViewClicked'");
        unbinder.qzoneLlView = view;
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
     * Holds the target until unbind runs; bind fills in the four package-visible view fields, and
     * unbind(T) reads them.
     */
    protected static class InnerUnbinder<T extends InvitePatientFragment> implements Unbinder {
        private T target;
        View circleLlView;
        View qzoneLlView;
        View wechatLlView;
        View qqLlView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so calling it again throws instead of
            // working on cleared bindings.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        /**
         * Nulls the four fragment fields and removes the listeners from the four recorded views;
         * subclasses can override this while the final unbind() keeps the once-only check.
         */
        protected void unbind(T target) {
            target.mBackgroudLl = null;
            target.mCodeIv = null;
            target.show_manage = null;
            target.mText = null;
            wechatLlView.setOnClickListener(null);
            qqLlView.setOnClickListener(null);
            circleLlView.setOnClickListener(null);
            qzoneLlView.setOnClickListener(null);
        }
    }
}
