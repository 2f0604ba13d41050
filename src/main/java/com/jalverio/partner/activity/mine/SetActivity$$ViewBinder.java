/*
 * Connects a SetActivity to its layout. bind() finds the title, logout text, check-update row,
 * version text and audio switch, and stores them in the activity. It sends clicks on eight views
 * through debounced listeners to the single onViewClicked(View), which tells them apart by id. Six
 * of the clickable views have no field on the activity, so the InnerUnbinder keeps every clickable
 * view itself. unbind() nulls the fields and removes all eight listeners, and it may be called
 * once.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.suke.widget.SwitchButton;

public class SetActivity$$ViewBinder<T extends com.jalverio.partner.activity.mine.SetActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        // One lookup serves both roles: the logout text becomes mUnLoginTv and also gets the click
        // listener, and the description names both in the missing-view error.
        view = finder.findRequiredView(source, R.id.m_unlogin_tv, "field 'mUnLoginTv' and method 'onViewClicked'");
        target.mUnLoginTv = finder.castView(view, R.id.m_unlogin_tv, "field 'mUnLoginTv'");
        unbinder.unLoginView = view;
        // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_check_rl, "field 'mCheckRl' and method 'onViewClicked'");
        target.mCheckRl = finder.castView(view, R.id.m_check_rl, "field 'mCheckRl'");
        unbinder.checkRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_check_tv, "field 'mCheckTv'");
        target.mCheckTv = finder.castView(view, R.id.m_check_tv, "field 'mCheckTv'");
        // The audio switch is bound as a field only; the activity attaches its listener itself in
        // initView().
        view = finder.findRequiredView(source, R.id.swbtnIsplayAudio, "field 'swbtnIsplayAudio'");
        target.swbtnIsplayAudio = finder.castView(view, R.id.swbtnIsplayAudio, "field 'swbtnIsplayAudio'");
        // No field exists for the back image, so only the unbinder holds it.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "method 'onViewClicked'");
        unbinder.infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.change_password, "method 'onViewClicked'");
        unbinder.changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.change_phone, "method 'onViewClicked'");
        unbinder.changePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
        unbinder.yinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about, "method 'onViewClicked'");
        unbinder.aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.jalverio.partner.activity.mine.SetActivity> implements Unbinder {
        private T target;

        /**
         * Each field holds a clickable view so that unbind() can remove its listener. They are
         * package-visible and filled by bind() right after the unbinder is created.
         */
        View unLoginView;
        View checkRlView;
        View backView;
        View infoView;
        View changePasswordView;
        View changePhoneView;
        View yinsiView;
        View aboutView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first call, so a repeat throws rather than clearing the
            // listeners again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitleTv = null;
            // Listeners are removed through the unbinder's own references, because the activity's
            // fields are nulled in the same pass and two of the clickable views never had one.
            unLoginView.setOnClickListener(null);
            target.mUnLoginTv = null;
            checkRlView.setOnClickListener(null);
            target.mCheckRl = null;
            target.mCheckTv = null;
            target.swbtnIsplayAudio = null;
            backView.setOnClickListener(null);
            infoView.setOnClickListener(null);
            changePasswordView.setOnClickListener(null);
            changePhoneView.setOnClickListener(null);
            yinsiView.setOnClickListener(null);
            aboutView.setOnClickListener(null);
        }
    }
}
