/*
 * Binds three views of the splash layout into the activity's fields and returns an unbinder that
 * clears them. bind looks up each view by id through the Finder, casts it to the field's type and
 * assigns it. The unbinder nulls the same three fields, and it can do so only once.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fetches the view by id from source, and the quoted text names the field in
    // the error Finder raises if the view is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.splash_img, "field 'splashImg'");
    target.splashImg = finder.castView(view, R.id.splash_img, "field 'splashImg'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing makes unbind one-shot, so a second call hits the check
      // above and throws.
      target = null;
    }

    protected void unbind(T target) {
      target.splashImg = null;
      target.root = null;
      target.tvInfo = null;
    }
  }
}
