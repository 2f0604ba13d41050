/*
 * Binds StoreFragment's view fields and click handlers to the views of a layout source, and can
 * undo that later. bind looks up each required view by id through the Finder and casts it into the
 * matching fragment field. Where the view has a handler, bind attaches a listener that forwards
 * the click to a fragment method and records the view on an InnerUnbinder. The returned unbinder
 * removes those listeners and nulls the fields. It can be used only once: a second unbind throws.
 */
package com.jalverio.partner.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalverio.partner.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreFragment$$ViewBinder<T extends com.jalverio.partner.fragment.StoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be stored on it as soon
    // as it is found. Views with only a field are cleared later through the target instead.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. The description string names
    // the field and method so that failure says what could not be bound.
    view = finder.findRequiredView(source, R.id.m_product_categories, "field 'mToolGv' and method 'OnItemsClick'");
    target.mToolGv = finder.<GridView>castView(view, R.id.m_product_categories, "field 'mToolGv'");
    unbinder.toolGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
      ) {
        // Only the row position is passed on. The parent, row view and row id are dropped, so
        // OnItemsClick must index the fragment's own category list.
        target.OnItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.<SmartRefreshLayout>castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_remind_lv, "field 'mRemindLv' and method 'OnGoodsItemsClick'");
    target.mRemindLv = finder.<ListViewForScrollView>castView(view, R.id.m_remind_lv, "field 'mRemindLv'");
    unbinder.remindLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
      ) {
        target.OnGoodsItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.<ListenerScrollView>castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.<ConvenientBanner>castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
    target.mTopLl = finder.<LinearLayout>castView(view, R.id.m_status_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageIv' and method 'onViewClicked'");
    target.mMessageIv = finder.<TextView>castView(view, R.id.m_message_iv, "field 'mMessageIv'");
    unbinder.messageView = view;
    // DebouncingOnClickListener calls doClick in place of onClick and filters rapid repeated taps,
    // so one quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        // All four clickable views forward to the same onViewClicked, which tells them apart by
        // the clicked view's id.
        target.onViewClicked(p0
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.m_cart_iv, "field 'mCartLl' and method 'onViewClicked'");
    target.mCartLl = finder.<ImageView>castView(view, R.id.m_cart_iv, "field 'mCartLl'");
    unbinder.cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.m_ticket_ll, "field 'mTicketLl' and method 'onViewClicked'");
    target.mTicketLl = finder.<LinearLayout>castView(view, R.id.m_ticket_ll, "field 'mTicketLl'");
    unbinder.ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.<TextView>castView(view, R.id.m_search_et, "field 'mSearchEt'");
    // The search container is bound for its click only, so no fragment field receives it.
    view = finder.findRequiredView(source, R.id.m_search_ll, "method 'onViewClicked'");
    unbinder.searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0
        );
      }
    }
    );
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbinding, plus the six views whose listeners must be detached.
   */
  protected static class InnerUnbinder<T extends com.jalverio.partner.fragment.StoreFragment> implements Unbinder {
    private T target;

    View toolGvView;

    View remindLvView;

    View messageView;

    View cartView;

    View ticketView;

    View searchLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling the target after the first unbind makes any second call throw instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching the listeners stops these views from holding callbacks that reach back into the
     * fragment. Nulling the fields drops the fragment's references to the views.
     */
    protected void unbind(T target) {
      ((AdapterView<?>) toolGvView).setOnItemClickListener(null);
      target.mToolGv = null;
      target.refreshPtr = null;
      ((AdapterView<?>) remindLvView).setOnItemClickListener(null);
      target.mRemindLv = null;
      target.scrollview = null;
      target.convenientBanner = null;
      target.mTopLl = null;
      messageView.setOnClickListener(null);
      target.mMessageIv = null;
      cartView.setOnClickListener(null);
      target.mCartLl = null;
      ticketView.setOnClickListener(null);
      target.mTicketLl = null;
      target.mSearchEt = null;
      searchLlView.setOnClickListener(null);
    }
  }
}
