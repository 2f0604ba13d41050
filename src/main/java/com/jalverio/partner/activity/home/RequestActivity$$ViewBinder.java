/*
 * Wires RequestActivity's views by resource id. bind looks up the tab strip, the pager and the
 * title text into the activity's fields, and attaches a click listener on the back icon that calls
 * onViewClicked. The returned InnerUnbinder keeps the back-icon view so that unbind can detach
 * that listener and null the fields. Because target is cleared after the first unbind, a second
 * call throws instead of running again.
 */
package com.jalverio.partner.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.MyViewPager;

public class RequestActivity$$ViewBinder<T extends RequestActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each field is found in source and then cast to its declared type, and the quoted text
        // names the field in any lookup error.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        // The back icon has no field on the activity, so the view is kept in the unbinder instead,
        // so that unbind can reach it later.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.mBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this hook to return an unbinder that clears more state.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends RequestActivity> implements Unbinder {
        private T target;

        View mBackIv;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target below makes this check reject a second unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tabLayout = null;
            target.viewPager = null;
            target.mTitleTv = null;
            mBackIv.setOnClickListener(null);
        }
    }
}
