/*
 * Fills CollectionFragment's six view fields from its inflated layout and returns an unbinder that
 * nulls them again. No listeners are attached, so the unbinder keeps only the target. Every lookup
 * is required, and a missing id fails with the quoted field description. unbind can run once;
 * after the fields are cleared, a second call throws IllegalStateException.
 */
package com.jalverio.partner.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionFragment$$ViewBinder<T extends CollectionFragment>
  implements ViewBinder<T>
{
  /**
   * source is the root view the fragment inflated, and every lookup searches beneath it.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = (View)finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = ((LinearLayout)finder.castView(view, R.id.null_view, "field 'nullView'"));
    view = (View)finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = ((TextView)finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'"));
    view = (View)finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = ((ImageView)finder.castView(view, R.id.m_right_iv, "field 'mRightIv'"));
    view = (View)finder.findRequiredView(source, R.id.m_collect_lv, "field 'mCollectLv'");
    target.mCollectLv = ((ListView)finder.castView(view, R.id.m_collect_lv, "field 'mCollectLv'"));
    view = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = ((SmartRefreshLayout)finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'"));
    // The field name mBackgroudLl is matched exactly as declared on the fragment.
    view = (View)finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = ((LinearLayout)finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'"));
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  /**
   * Only the target is stored, because this binding attaches no listeners that would need
   * detaching.
   */
  protected static class InnerUnbinder<T extends CollectionFragment>
    implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A null target means unbind already ran once.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields lets the fragment release its view references; the fragment must not use
     * these fields after this runs.
     */
    protected void unbind(T target)
    {
      target.nullView = null;
      target.mTitleTv = null;
      target.mRightIv = null;
      target.mCollectLv = null;
      target.refreshLayout = null;
      target.mBackgroudLl = null;
    }
  }
}
