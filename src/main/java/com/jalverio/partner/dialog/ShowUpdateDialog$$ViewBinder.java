/*
 * Binds ShowUpdateDialog's description text, divider, cancel and upgrade views from a source into
 * the dialog's fields, and routes clicks on the two buttons to onViewClicked. Only the two
 * clickable views are kept in InnerUnbinder, because unbind must remove their listeners; the other
 * two fields are simply cleared.
 */
package com.jalverio.partner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ShowUpdateDialog$$ViewBinder<T extends ShowUpdateDialog> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_desc_tv, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.m_desc_tv, "field 'mDescTv'");
        // Both buttons call the same onViewClicked with the clicked view, and that method tells
        // them apart by id.
        view = finder.findRequiredView(source, R.id.m_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
        target.mCancleTv = finder.castView(view, R.id.m_cancle_tv, "field 'mCancleTv'");
        unbinder.cancleTvView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so one tap
        // gives one listener call.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_line_view, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.m_upgrade_tv, "field 'mUpgradeTv' and method 'onViewClicked'");
        target.mUpgradeTv = finder.castView(view, R.id.m_upgrade_tv, "field 'mUpgradeTv'");
        unbinder.upgradeTvView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ShowUpdateDialog> implements Unbinder {
        private T target;

        View cancleTvView;

        View upgradeTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Unbinding twice throws, because target is set to null after the first unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the fields in the order they were bound, and detaches the listeners from the
         * stored views so clicks no longer reach the dialog.
         */
        protected void unbind(T target) {
            target.mDescTv = null;

            cancleTvView.setOnClickListener(null);
            target.mCancleTv = null;

            target.line = null;

            upgradeTvView.setOnClickListener(null);
            target.mUpgradeTv = null;
        }
    }
}
