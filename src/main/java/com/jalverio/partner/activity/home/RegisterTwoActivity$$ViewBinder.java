/*
 * Wires RegisterTwoActivity's views to its fields and its click handler for ButterKnife, and later
 * undoes that wiring. bind looks up each required view by id in the source, casts it into the
 * matching target field, and for clickable views installs a DebouncingOnClickListener that
 * forwards to target.onViewClicked, so all six clickable views share one handler that chooses its
 * action by view id. The returned InnerUnbinder keeps its own reference to each clickable view, so
 * unbind can detach their listeners and null the target's fields; it may run only once per bind.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // bound; createUnbinder is protected so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and its message uses the quoted
    // description, so a layout missing any of these views fails here at bind time instead of at
    // first use.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_clear_psd_iv, "field 'mClearPsdIv' and method 'onViewClicked'");
    target.mClearPsdIv = finder.castView(view, R.id.m_clear_psd_iv, "field 'mClearPsdIv'");
    // The unbinder holds its own reference because it clears this listener after the target fields
    // may already be nulled.
    unbinder.clearPsdView = view;
    // Every clickable view gets a debouncing listener that calls the same target.onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv' and method 'onViewClicked'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    unbinder.statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 and line2 stay plain Views with no cast; the activity only recolors their background.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.next_password_et, "field 'mNextPasswordEt'");
    target.mNextPasswordEt = finder.castView(view, R.id.next_password_et, "field 'mNextPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_clear_psds_iv, "field 'mClearPsdsIv' and method 'onViewClicked'");
    target.mClearPsdsIv = finder.castView(view, R.id.m_clear_psds_iv, "field 'mClearPsdsIv'");
    unbinder.clearPsdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_to_iv, "field 'mStatusToIv' and method 'onViewClicked'");
    target.mStatusToIv = finder.castView(view, R.id.m_status_to_iv, "field 'mStatusToIv'");
    unbinder.statusToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mCompeleteBtn' and method 'onViewClicked'");
    target.mCompeleteBtn = finder.castView(view, R.id.login_btn, "field 'mCompeleteBtn'");
    unbinder.completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity, so this unbinder reference is the only handle
    // for clearing its listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
   * Holds the target and the six clickable views between bind and unbind; fields are
   * package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends RegisterTwoActivity> implements Unbinder {
    private T target;

    View clearPsdView;

    View statusView;

    View clearPsdsView;

    View statusToView;

    View completeView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbinding one-shot: a second call finds target already cleared and
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and arms the guard above.
      target = null;
    }

    /**
     * Nulls every field bind assigned and sets each of the six click listeners back to null, using
     * the unbinder's own view references, which stay valid after the target fields are cleared.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPasswordEt = null;
      clearPsdView.setOnClickListener(null);
      target.mClearPsdIv = null;
      statusView.setOnClickListener(null);
      target.mStatusIv = null;
      target.line1 = null;
      target.line2 = null;
      target.mNextPasswordEt = null;
      clearPsdsView.setOnClickListener(null);
      target.mClearPsdsIv = null;
      statusToView.setOnClickListener(null);
      target.mStatusToIv = null;
      completeView.setOnClickListener(null);
      target.mCompeleteBtn = null;
      backView.setOnClickListener(null);
    }
  }
}
