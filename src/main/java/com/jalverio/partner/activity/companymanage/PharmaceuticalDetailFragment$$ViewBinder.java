/*
 * Binds the partner-details fragment's views to its fields and sends taps on the message and phone
 * views to onViewClicked. It returns an unbinder that reverses this. Each id is fetched from the
 * inflated root with findRequiredView, which fails with the quoted description when the view is
 * absent, and is then cast to the field's type. The message view is both a field and a click
 * target, while the phone view is only a click target and so lives only on the unbinder. unbind
 * clears the fields and both listeners once; a second call throws.
 */
package com.jalverio.partner.activity.companymanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class PharmaceuticalDetailFragment$$ViewBinder<T extends com.jalverio.partner.activity.companymanage.PharmaceuticalDetailFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        // The id is hospital while the field is hostipal. The quoted description names the field,
        // so a lookup failure points at it.
        view = finder.findRequiredView(source, R.id.hospital, "field 'hostipal'");
        target.hostipal = finder.castView(view, R.id.hospital, "field 'hostipal'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        // Kept so unbind can remove this listener even after target.message is set to null.
        unbinder.messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Phone has no field, so this reference on the unbinder is the only handle for clearing
        // its listener.
        view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
        unbinder.phoneView = view;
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

    protected static class InnerUnbinder<T extends com.jalverio.partner.activity.companymanage.PharmaceuticalDetailFragment> implements Unbinder {
        private T target;

        View messageView;

        View phoneView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is a one-shot guard: it is cleared after the first unbind, so a repeat call
            // is reported rather than quietly repeated.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.companyName = null;
            target.image = null;
            target.name = null;
            target.hostipal = null;
            target.address = null;
            // Removing the listeners stops the views from holding the fragment through the
            // anonymous listeners that capture target.
            messageView.setOnClickListener(null);
            target.message = null;
            phoneView.setOnClickListener(null);
        }
    }
}
