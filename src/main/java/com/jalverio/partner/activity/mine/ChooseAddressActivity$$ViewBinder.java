/*
 * Connects ChooseAddressActivity's annotated fields and handlers to the views of a layout, and
 * returns an unbinder that undoes those connections. bind looks up each required view by id and
 * casts it into the target field. For the three views that get listeners, it also stores the view
 * on the unbinder so the listener can be removed later. Taps on the right-hand text and on the
 * back image both go to onViewClicked, and list item taps go to OnItemsClick with only the
 * position. unbind may run once; a second call throws.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity>
  implements ViewBinder<T>
{
  /**
   * findRequiredView fails with the quoted description when an id is absent under source, so every
   * id listed here must exist in the layout being bound.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // The unbinder is created first so that each view carrying a listener can be stored on it as
    // soon as that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = (View)finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = ((TextView)finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'"));
    view = (View)finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = ((TextView)finder.castView(view, R.id.m_right_tv, "field 'mRightTv'"));
    // The view is kept on the unbinder because unbind nulls the activity field, and the listener
    // must still be detachable after that.
    unbinder.view2131296846 = view;
    // The debouncing listener drops rapid repeat taps before it forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // For item clicks, only the position p2 is forwarded; the clicked row view and the row id are
    // ignored.
    view = (View)finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv' and method 'OnItemsClick'");
    target.mAddressLv = ((ListView)finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'"));
    unbinder.view2131296603 = view;
    ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
      {
        target.OnItemsClick(p2);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = ((LinearLayout)finder.castView(view, R.id.null_view, "field 'nullView'"));
    view = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = ((SmartRefreshLayout)finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'"));
    // The back image has no field on the activity, so this unbinder reference is the only handle
    // on it for clearing its listener.
    view = (View)finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseAddressActivity>
    implements Unbinder
  {
    View view2131296603;
    View view2131296620;
    View view2131296846;
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A null target means the bindings were already cleared, so a second unbind fails at once
      // instead of touching a finished activity.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared as well as fields, so the views no longer hold anonymous listeners
     * that capture the activity.
     */
    protected void unbind(T target)
    {
      target.mTitleTv = null;
      view2131296846.setOnClickListener(null);
      target.mRightTv = null;
      ((AdapterView)view2131296603).setOnItemClickListener(null);
      target.mAddressLv = null;
      target.nullView = null;
      target.refreshLayout = null;
      view2131296620.setOnClickListener(null);
    }
  }
}
