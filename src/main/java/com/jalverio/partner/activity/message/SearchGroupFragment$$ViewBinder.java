/*
 * Connects SearchGroupFragment's fields and handlers to the views of the shared add-friend layout,
 * and returns an unbinder that reverses this. bind finds each required view by id and stores it in
 * the fragment field. It also routes send-image taps to onViewClicked and list row taps, by
 * position, to onItemClicked. InnerUnbinder keeps the two views with listeners so unbind can clear
 * those listeners and null every bound field; a second unbind throws.
 */
package com.jalverio.partner.activity.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SearchGroupFragment$$ViewBinder<T extends com.jalverio.partner.activity.message.SearchGroupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder must exist before the lookups so the views that get listeners can be stored on
    // it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'sendView' and method 'onViewClicked'");
    target.sendView = finder.castView(view, R.id.send_imageView, "field 'sendView'");
    unbinder.sendImageView = view;
    // A debouncing listener, so a second tap arriving before the first is handled does not start
    // another search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_list, "field 'newList' and method 'onItemClicked'");
    target.newList = finder.castView(view, R.id.new_list, "field 'newList'");
    unbinder.newListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed; the fragment looks the group up in its own list.
        target.onItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Overridable factory for a subclass that needs extra unbinding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.message.SearchGroupFragment> implements Unbinder {
    private T target;

    View sendImageView;

    View newListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, which makes a repeat call fail fast here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having filled sendImageView and newListView; listeners are detached before
     * the fields are cleared.
     */
    protected void unbind(T target) {
      target.keyword = null;
      sendImageView.setOnClickListener(null);
      target.sendView = null;
      ((AdapterView<?>) newListView).setOnItemClickListener(null);
      target.newList = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
