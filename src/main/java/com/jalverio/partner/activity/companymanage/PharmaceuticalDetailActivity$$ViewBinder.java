/*
 * Wires the detail screen's views into the activity's fields and sends taps on the back and right
 * icons to its onViewClicked. It then returns an unbinder that undoes this. bind looks up each id
 * in the source with findRequiredView, which fails with the quoted field description if the view
 * is missing, and then casts the view to the field's type. The two clickable views are kept on the
 * unbinder so unbind can detach their listeners. unbind also sets the fields to null in the same
 * pass, and it can run only once per bind; a second call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class PharmaceuticalDetailActivity$$ViewBinder<T extends com.jalverio.partner.activity.companymanage.PharmaceuticalDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // createUnbinder is protected so a subclass can supply its own InnerUnbinder. The unbinder
        // must exist before the clickable views are stored on it below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'backgroudLL'");
        target.backgroudLL = finder.castView(view, R.id.m_backgroud_ll, "field 'backgroudLL'");
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
        target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
        // The view is stored before its listener is attached so unbind can later clear the
        // listener on exactly this view.
        unbinder.rightIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        // The back icon has no field, only a click binding, so its view is kept only on the
        // unbinder.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backIvView = view;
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

    protected static class InnerUnbinder<T extends com.jalverio.partner.activity.companymanage.PharmaceuticalDetailActivity> implements Unbinder {
        private T target;

        View rightIvView;

        View backIvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the already-unbound flag: it is null after the first unbind, so a
            // repeat call fails at once instead of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.backgroudLL = null;
            target.mTitleTv = null;
            // rightIvView and backIvView are non-null here only because bind assigned them.
            // Calling unbind(T) on an unbinder that never went through bind would throw
            // NullPointerException.
            rightIvView.setOnClickListener(null);
            target.mRightIv = null;
            target.tabLayout = null;
            target.viewPager = null;
            backIvView.setOnClickListener(null);
        }
    }
}
