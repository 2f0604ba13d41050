/*
 * Connects AddMovementsActivity's view fields and its click handler to the inflated layout, and
 * later disconnects them. bind looks up each required view by id in source and casts it into the
 * matching field of target. Each clickable view gets a debouncing listener that forwards to
 * target.onViewClicked, and that view is also recorded in an InnerUnbinder. bind returns the
 * unbinder, and calling unbind on it nulls the fields and detaches those listeners; it may be
 * called only once.
 */
package com.jalverio.partner.activity.movements;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.GridViewForScrollView;

/**
 * The bound on T lets this binder fill the package-visible fields of AddMovementsActivity or of
 * any subclass of it.
 */
public class AddMovementsActivity$$ViewBinder<T extends AddMovementsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found. A subclass can override createUnbinder to supply its own InnerUnbinder.
    AddMovementsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept so unbind can detach this listener later. Some clickable views, such as the back
    // button, have no field on target, so the unbinder is the only place that still reaches them.
    unbinder.mRightTvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks so one burst of taps does not run
    // onViewClicked several times. The view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
    target.clean = finder.castView(view, R.id.clean, "field 'clean'");
    unbinder.cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_desc_tv, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.m_desc_tv, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_end, "field 'joinEnd' and method 'onViewClicked'");
    target.joinEnd = finder.castView(view, R.id.join_end, "field 'joinEnd'");
    unbinder.joinEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.photo_gv, "field 'photoGV'");
    target.photoGV = finder.castView(view, R.id.photo_gv, "field 'photoGV'");
    // The back button, type row, logo button and photo button are bound for clicks only. They get
    // no field on target and are reached afterwards only through the unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_ll, "method 'onViewClicked'");
    unbinder.typeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_logo, "method 'onViewClicked'");
    unbinder.showLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo, "method 'onViewClicked'");
    unbinder.selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object to release the bindings when the views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds target plus every view that received a listener in bind, so unbinding can undo both the
   * field assignments and the listeners.
   */
  protected static class InnerUnbinder<T extends AddMovementsActivity> implements Unbinder {
    private T target;

    View mRightTvView;

    View cleanView;

    View startTimeView;

    View endTimeView;

    View joinEndView;

    View addressView;

    View mBackIvView;

    View typeLlView;

    View showLogoView;

    View selectPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra bindings. It dereferences every recorded view
     * without a null check, which is sound because bind records all of them before it returns the
     * unbinder.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.logo = null;
      target.title = null;
      target.typeTv = null;
      cleanView.setOnClickListener(null);
      target.clean = null;
      target.mDescTv = null;
      target.phone = null;
      startTimeView.setOnClickListener(null);
      target.startTime = null;
      endTimeView.setOnClickListener(null);
      target.endTime = null;
      joinEndView.setOnClickListener(null);
      target.joinEnd = null;
      addressView.setOnClickListener(null);
      target.address = null;
      target.addressEt = null;
      target.photoGV = null;
      mBackIvView.setOnClickListener(null);
      typeLlView.setOnClickListener(null);
      showLogoView.setOnClickListener(null);
      selectPhotoView.setOnClickListener(null);
    }
  }
}
