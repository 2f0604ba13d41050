/*
 * Connects SearchFriendFragment's view fields and handlers to the views of an inflated layout, and
 * later undoes that connection. bind finds each required view by id and casts it into the matching
 * fragment field. It also sends taps on the send image to onViewClicked and list row taps to
 * onItemClicked. The returned InnerUnbinder keeps the two views that carry listeners, so that
 * unbind can detach them and clear the fields; it can run only once.
 */
package com.jalverio.partner.activity.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class SearchFriendFragment$$ViewBinder<T extends com.jalverio.partner.activity.message.SearchFriendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each view that gets a listener can be recorded on it while
    // bind looks the views up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'sendView' and method 'onViewClicked'");
    target.sendView = finder.castView(view, R.id.send_imageView, "field 'sendView'");
    unbinder.sendImageView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a quick double tap does not start two searches.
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
        // Only the row position is forwarded; the fragment uses it to index its own result list.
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
   * Protected factory, so a subclass can return its own unbinder and extend the cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.partner.activity.message.SearchFriendFragment> implements Unbinder {
    private T target;

    View sendImageView;

    View newListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call fails here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Depends on bind having set sendImageView and newListView; each listener is removed before
     * its field is nulled.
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
