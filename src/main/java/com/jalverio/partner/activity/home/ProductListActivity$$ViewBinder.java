/*
 * Connects ProductListActivity's annotated view fields and click handlers to the inflated layout,
 * and undoes that wiring on request. bind looks up each required view by id in source, casts it
 * and stores it on the target. For clickable views it also attaches a listener that forwards to
 * onViewClicked, OnItemClick or OnGvItemClick. Each view given a listener is also kept on the
 * InnerUnbinder that bind returns. Calling unbind on that object detaches those listeners and
 * nulls the target's fields, and it may run only once per bind.
 */
package com.jalverio.partner.activity.home;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

/**
 * Binds one activity instance per call; the generic bound lets the same binder serve
 * ProductListActivity subclasses, whose fields it writes directly.
 */
public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created first so that each view receiving a listener can be stored on it
		// as soon as it is bound, for later detaching.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails when the id is absent from source; the description text names the
		// field and method so that failure points at the binding involved.
		view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
		target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
		unbinder.view2131296620 = view;
		// The debouncing listener collapses a rapid burst of clicks so onViewClicked runs once per
		// burst instead of once per tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
		target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
		// The field is named mTopLl but is bound to the m_status_ll id; the description string
		// uses the field name.
		view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
		target.mTopLl = finder.castView(view, R.id.m_status_ll, "field 'mTopLl'");
		// A TextView field bound from an id ending in _iv; castView checks the view against the
		// field's declared type.
		view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageTv' and method 'onViewClicked'");
		target.mMessageTv = finder.castView(view, R.id.m_message_iv, "field 'mMessageTv'");
		unbinder.view2131296764 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_general_tv, "field 'mGeneralTv' and method 'onViewClicked'");
		target.mGeneralTv = finder.castView(view, R.id.m_general_tv, "field 'mGeneralTv'");
		unbinder.view2131296711 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
		target.mSalesTv = finder.castView(view, R.id.m_sales_tv, "field 'mSalesTv'");
		unbinder.view2131296847 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_new_tv, "field 'mNewTv' and method 'onViewClicked'");
		target.mNewTv = finder.castView(view, R.id.m_new_tv, "field 'mNewTv'");
		unbinder.view2131296780 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
		target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
		view = finder.findRequiredView(source, R.id.m_price_ll, "field 'mPriceLl' and method 'onViewClicked'");
		target.mPriceLl = finder.castView(view, R.id.m_price_ll, "field 'mPriceLl'");
		unbinder.view2131296821 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_more_iv, "field 'mMoreIv' and method 'onViewClicked'");
		target.mMoreIv = finder.castView(view, R.id.m_more_iv, "field 'mMoreIv'");
		unbinder.view2131296773 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Only the adapter position is forwarded; the clicked row view and the row id are dropped,
		// so OnItemClick must resolve the item from its own list.
		view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv' and method 'OnItemClick'");
		target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
		unbinder.view2131296717 = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.OnItemClick(p2);
			}
		});
		// The grid uses a separate handler, OnGvItemClick, but likewise receives only the
		// position.
		view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv' and method 'OnGvItemClick'");
		target.mGoodsGv = finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
		unbinder.view2131296715 = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.OnGvItemClick(p2);
			}
		});
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
		target.mPriceStatusIv = finder.castView(view, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
		view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
		target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
		// This view has no field on the target and is bound only for its click listener, so the
		// unbinder's reference is the only one kept.
		view = finder.findRequiredView(source, R.id.m_search_iv, "method 'onViewClicked'");
		unbinder.view2131296852 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		return unbinder;
	}

	/**
	 * Overridable hook so a subclass binder can return its own InnerUnbinder subclass with extra
	 * cleanup.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Holds the target and every view that received a listener, because listeners must be removed
	 * from the views themselves after the target's fields are nulled.
	 */
	protected static class InnerUnbinder<T extends ProductListActivity> implements Unbinder {
		private T target;
		View view2131296620;
		View view2131296764;
		View view2131296711;
		View view2131296852;
		View view2131296780;
		View view2131296821;
		View view2131296773;
		View view2131296717;
		View view2131296715;
		View view2131296847;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind on the same object throws rather than acting on a cleared target.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Nulling the target after cleanup is what makes a repeated unbind detectable by the
			// check above.
			target = null;
		}

		/**
		 * Detaches each click or item-click listener from its stored view and nulls every bound
		 * field; views bound without a listener are only nulled on the target.
		 */
		protected void unbind(T target) {
			view2131296620.setOnClickListener(null);
			target.mBackIv = null;
			target.mSearchEt = null;
			target.mTopLl = null;
			view2131296764.setOnClickListener(null);
			target.mMessageTv = null;
			view2131296711.setOnClickListener(null);
			target.mGeneralTv = null;
			view2131296847.setOnClickListener(null);
			target.mSalesTv = null;
			view2131296780.setOnClickListener(null);
			target.mNewTv = null;
			target.mPriceTv = null;
			view2131296821.setOnClickListener(null);
			target.mPriceLl = null;
			view2131296773.setOnClickListener(null);
			target.mMoreIv = null;
			((AdapterView<?>) view2131296717).setOnItemClickListener(null);
			target.mGoodsLv = null;
			((AdapterView<?>) view2131296715).setOnItemClickListener(null);
			target.mGoodsGv = null;
			target.refreshLayout = null;
			target.mPriceStatusIv = null;
			target.mEmptyIv = null;
			view2131296852.setOnClickListener(null);
		}
	}
}
