/*
 * Binds ShareImageDialog's share grid and cancel text view from a source into the dialog's fields,
 * and wires their clicks to the dialog's methods. bind looks up each required view, casts it into
 * the target field, attaches a listener, and keeps the view in an InnerUnbinder so that unbind can
 * later remove the listener. unbind may run only once per bind.
 */
package com.jalverio.partner.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class ShareImageDialog$$ViewBinder<T extends ShareImageDialog> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names the field and the method in the error raised when the view
        // is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.share_gv, "field 'mShareGv' and method 'onShareClick'");
        target.mShareGv = finder.castView(view, R.id.share_gv, "field 'mShareGv'");
        unbinder.shareGvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    // Only the clicked position (p2) is passed on, and onShareClick picks the
                    // platform by that index.
                    @Override public void onItemClick(
                            AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onShareClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.share_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
        target.mCancleTv = finder.castView(view, R.id.share_cancle_tv, "field 'mCancleTv'");
        unbinder.cancleTvView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ShareImageDialog> implements Unbinder {
        private T target;

        View shareGvView;

        View cancleTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws here instead of touching stale views, because target is set
            // to null after the first unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            ((AdapterView<?>) shareGvView).setOnItemClickListener(null);
            target.mShareGv = null;

            cancleTvView.setOnClickListener(null);
            target.mCancleTv = null;
        }
    }
}
