/*
 * Connects AddDoctorActivity's fields to views in its layout and sends clicks on six views to the
 * activity's single onViewClicked handler. bind looks up each view by resource id and casts it
 * into the matching target field. For each clickable view, bind also stores the view in an
 * InnerUnbinder so the listener can be removed later. The returned InnerUnbinder may be unbound
 * only once: unbind clears the target's fields and click listeners in one pass, and a second call
 * throws.
 */
package com.jalverio.partner.activity.patient;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

/**
 * The type bound lets the same binder serve AddDoctorActivity and any subclass of it, since every
 * field it writes is declared there.
 */
public class AddDoctorActivity$$ViewBinder<T extends AddDoctorActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so it can collect each clickable view as
        // binding goes on; it is returned at the end and is the only handle for undoing these
        // bindings.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description if the layout given as source lacks
        // the id, so every listed view must exist there; castView then checks the view against the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.show, "field 'show'");
        target.show = finder.castView(view, R.id.show, "field 'show'");
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        // A view that has both a field and a click handler is stored in the unbinder before its
        // listener is set, because unbind needs the view itself to remove the listener after the
        // field is gone.
        view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
        target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
        unbinder.mRightTvView = view;
        // Each listener passes the clicked view on, and onViewClicked tells the sources apart by
        // view id, so all six share one code path.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        unbinder.addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
        target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
        unbinder.birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
        target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
        view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
        target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
        view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
        target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
        view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
        target.noteEt = finder.castView(view, R.id.note_et, "field 'noteEt'");
        view = finder.findRequiredView(source, R.id.certificateNo, "field 'certificateNo'");
        target.certificateNo = finder.castView(view, R.id.certificateNo, "field 'certificateNo'");
        view = finder.findRequiredView(source, R.id.cardNo, "field 'cardNo'");
        target.cardNo = finder.castView(view, R.id.cardNo, "field 'cardNo'");
        view = finder.findRequiredView(source, R.id.m_level_tv, "field 'mLevelTv'");
        target.mLevelTv = finder.castView(view, R.id.m_level_tv, "field 'mLevelTv'");
        view = finder.findRequiredView(source, R.id.edtdescwords, "field 'edtdescwords'");
        target.edtdescwords = finder.castView(view, R.id.edtdescwords, "field 'edtdescwords'");
        view = finder.findRequiredView(source, R.id.hospital, "field 'hospital' and method 'onViewClicked'");
        target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
        unbinder.hospitalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and add views have no field on the target, so the unbinder's reference is the
        // only one kept for them.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        unbinder.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Kept as a separate protected step so that a subclass binder can return its own InnerUnbinder
     * subclass with extra views to clear.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound target until unbinding, plus the views whose click listeners must be
     * detached.
     */
    protected static class InnerUnbinder<T extends AddDoctorActivity> implements Unbinder {
        private T target;

        View backView;

        View mRightTvView;

        View addressView;

        View birthdayView;

        View hospitalView;

        View addView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target serves as the already-unbound flag: the first call clears everything
            // and nulls it, and any later call throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field and removes each of the six click listeners, so the activity
         * stops holding these views and their listeners stop holding the activity.
         */
        protected void unbind(T target) {
            target.show = null;
            target.mTitleTv = null;
            mRightTvView.setOnClickListener(null);
            target.mRightTv = null;
            target.name = null;
            target.phone = null;
            addressView.setOnClickListener(null);
            target.address = null;
            birthdayView.setOnClickListener(null);
            target.birthday = null;
            target.sexGroup = null;
            target.manCheck = null;
            target.womanCheck = null;
            target.noteEt = null;
            target.certificateNo = null;
            target.cardNo = null;
            target.mLevelTv = null;
            target.edtdescwords = null;
            hospitalView.setOnClickListener(null);
            target.hospital = null;
            backView.setOnClickListener(null);
            addView.setOnClickListener(null);
        }
    }
}
