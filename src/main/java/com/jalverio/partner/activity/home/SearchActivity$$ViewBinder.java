/*
 * Wires SearchActivity's views by resource id. bind fills the two flow layouts and the text field
 * on the activity, then attaches a click listener to both the back icon and the message icon. Both
 * listeners call the same onViewClicked(View) and pass the tapped view, so the activity tells them
 * apart by id. The InnerUnbinder keeps both icon views so that unbind can remove their listeners
 * and null the three fields. A second unbind throws because target is cleared after the first.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.XCFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistoryGv'");
        target.searchHistoryGv = finder.castView(view, R.id.search_history, "field 'searchHistoryGv'");
        view = finder.findRequiredView(source, R.id.search_hot, "field 'searchHotGv'");
        target.searchHotGv = finder.castView(view, R.id.search_hot, "field 'searchHotGv'");
        view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
        target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
        // The quoted method name appears in any error raised when this view is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.mBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, whose id lets the shared handler pick the branch for the
                // back icon.
                target.onViewClicked(p0);
            }
        });
        // This is the second icon routed to the same handler, and it is kept in the unbinder for
        // the same reason as mBackIv.
        view = finder.findRequiredView(source, R.id.m_message_iv, "method 'onViewClicked'");
        unbinder.mMessageIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
        private T target;

        View mBackIv;
        View mMessageIv;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first call makes this check reject a repeat unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.searchHistoryGv = null;
            target.searchHotGv = null;
            target.mSearchEt = null;
            // Both listeners are removed because the icon views are held only by this unbinder and
            // not by the activity.
            mBackIv.setOnClickListener(null);
            mMessageIv.setOnClickListener(null);
        }
    }
}
