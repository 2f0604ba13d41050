/*
 * Shows the products that a coupon applies to, paged ten at a time from Api.couponGoodsList, with
 * sort tabs, a keyword header and a switch between list and grid layouts. The coupon and keyword
 * come from the launching Intent in onCreate, or from a later one in onNewIntent. Those two, the
 * tab handlers and pull-down each reset to page 1, clear items and call requestItems. requestItems
 * builds form parameters from tag, priceStatus and pageNum, and its callback appends the page to
 * the shared items list and pushes that list into whichever adapter moreStatus selects.
 */
package com.jalverio.partner.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.home.SearchActivity;
import com.jalverio.partner.adapter.SelectedAdapter;
import com.jalverio.partner.adapter.TicketGoodsAdapter;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UseTicketActivity extends BaseActivity {
    @BindView(R.id.m_general_tv)
    TextView mGeneralTv;
    @BindView(R.id.m_new_tv)
    TextView mNewTv;
    @BindView(R.id.m_sales_tv)
    TextView mSalesTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.m_more_iv)
    ImageView mMoreIv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.m_goods_lv)
    ListView mGoodsLv;
    @BindView(R.id.m_goods_gv)
    GridView mGoodsGv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * goodsAdapter serves list mode (moreStatus false) and selectedAdapter serves grid mode
     * (moreStatus true).
     */
    TicketGoodsAdapter goodsAdapter;
    SelectedAdapter selectedAdapter;
    /**
     * Sent as curPage. It starts at 1, load-more increments it, and onFailure steps it back.
     */
    int pageNum = 1;
    /**
     * Numbers each request, so only the answer to the latest one is applied.
     */
    int requestSeq = 0;
    /**
     * Accumulates every page of the current query. Callers clear it before requesting page 1, and
     * onSuccess appends each page and hands the list to the active adapter.
     */
    List<ProductInfo> items = new ArrayList<>();

    /**
     * Gates load-more. It is true while further pages may exist; onSuccess sets it false when a
     * page brings fewer than 10 products, and each new query sets it true again.
     */
    boolean isRefresh = true;

    /**
     * These flags mark the active sort tab. priceStatus also holds the price direction, so while
     * tag is "price" it can be false along with the other three.
     */
    boolean generalStatus = true;
    boolean salesStatus = false;
    boolean newStatus = false;
    boolean priceStatus = false;
    /**
     * false shows the ListView, true the GridView.
     */
    boolean moreStatus = false;
    /**
     * Chooses the sort parameters in requestItems: "general", "sale", "new" or "price".
     */
    String tag = "general";
    @BindView(R.id.m_price_status_iv)
    ImageView mPriceStatusIv;
    String productName;

    @BindView(R.id.m_input_et)
    TextView mInputEt;
    /**
     * couponId filters the product query. All three coupon extras are passed on to SearchActivity
     * and GoodsDetailsActivity.
     */
    String couponId;
    String counponValue;
    String counponAmount;
    @BindView(R.id.m_empty_iv)
    ImageView mEmptyIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // which uses the bound views. The extras are also read first, because initView builds the
        // tip text and sends the first request from them.
        setContentView(R.layout.activity_use_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        productName = getIntent().getStringExtra("keyWord");
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        initView();
    }

    private void initView() {
        mInputEt.setHintTextColor(ContextCompat.getColor(this, R.color.third_txt_color));
        mGeneralTv.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
        mTipTv.setText("以下商品可以使用满" + counponAmount + "减" + counponValue + "的优惠券");
        goodsAdapter = new TicketGoodsAdapter(this);
        goodsAdapter.setType(2);
        mGoodsLv.setAdapter(goodsAdapter);

        selectedAdapter = new SelectedAdapter(this);
        selectedAdapter.setType(2);
        selectedAdapter.setSize(150);
        mGoodsGv.setAdapter(selectedAdapter);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Pull-down restarts the current query: page 1, load-more reopened, and items cleared so
        // that onSuccess appends to an empty list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once a short page has closed paging, pull-up only shows a toast and ends the
                // load-more animation, without a request. For example, if page 3 returns 7
                // products, isRefresh becomes false and the next pull-up stays on page 3.
                if (!isRefresh) {
                    ToastUtil.show(UseTicketActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestItems();
                }
            }
        });
        // With a keyword, the header shows it as the title beside a search icon. Without one, the
        // search box is shown and the icon is INVISIBLE rather than GONE, so it keeps its space.
        if (!Utils.isEmpty(productName)) {
            mSearchIv.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            mSearchLl.setVisibility(View.GONE);
            mTitleTv.setText(productName);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            mSearchIv.setVisibility(View.INVISIBLE);
            mTitleTv.setVisibility(View.GONE);
        }
        requestItems();
    }

    @OnClick({R.id.m_back_iv, R.id.m_general_tv, R.id.m_sales_tv, R.id.m_new_tv, R.id.m_more_iv, R.id.m_search_ll, R.id.m_price_ll, R.id.m_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only swaps the keyword title for the search box; no request is made and productName
            // is kept.
            case R.id.m_search_iv:mTitleTv.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.VISIBLE);
                mSearchIv.setVisibility(View.INVISIBLE);
                break;
            // Opens SearchActivity with from=4 and the coupon extras; the current keyword is not
            // passed along.
            case R.id.m_search_ll:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("from", 4);
                intent.putExtra("couponId", couponId);
                intent.putExtra("counponValue", counponValue);
                intent.putExtra("counponAmount", counponAmount);
                startActivity(intent);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            // Each text tab acts only when it is not already active. It sets its own flag and tag,
            // clears the others, resets the price arrow, highlights itself and restarts paging
            // from page 1.
            case R.id.m_general_tv:
                if (!generalStatus) {
                    generalStatus = true;
                    newStatus = false;
                    priceStatus = false;
                    salesStatus = false;
                    tag = "general";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(0);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_sales_tv:
                if (!salesStatus) {
                    salesStatus = true;
                    generalStatus = false;
                    newStatus = false;
                    priceStatus = false;
                    tag = "sale";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(1);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_new_tv:
                if (!newStatus) {
                    generalStatus = false;
                    newStatus = true;
                    priceStatus = false;
                    salesStatus = false;
                    tag = "new";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    showView(2);
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    requestItems();
                }
                break;
            // The first tap from another tab sets tag to "price" and turns priceStatus true (the
            // other tabs left it false), which gives the up icon and priceSort 1. Each further tap
            // flips the direction: from true to false shows the down icon and sends priceSort -1,
            // then back again. showView(3) greys all three text tabs, since none of them matches
            // index 3.
            case R.id.m_price_ll:
                if (tag.equals("price")) {
                    if (priceStatus) {
                        priceStatus = false;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_down);
                    } else {
                        priceStatus = true;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                    }
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                } else {
                    tag = "price";
                    if (!priceStatus) {

                        generalStatus = false;
                        newStatus = false;
                        salesStatus = false;
                        priceStatus = true;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                        showView(3);
                        pageNum = 1;
                        isRefresh = true;
                        items.clear();
                        requestItems();
                    }
                }
                break;
            // Switches layout without a request. The same items list is handed to the adapter now
            // shown, so the new view lists the pages already loaded.
            case R.id.m_more_iv:
                if (!moreStatus) {
                    mMoreIv.setImageResource(R.mipmap.icon_sort_second);
                    moreStatus = true;
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.VISIBLE);
                    selectedAdapter.setProductItems(items);
                    selectedAdapter.notifyDataSetChanged();
                } else {
                    mMoreIv.setImageResource(R.mipmap.icon_store_more);
                    moreStatus = false;
                    mGoodsLv.setVisibility(View.VISIBLE);
                    mGoodsGv.setVisibility(View.GONE);
                    goodsAdapter.setItems(items);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnItemClick(R.id.m_goods_lv)
    public void OnItemClick(int positon) {
        // A row still shown after a tab switch or refresh emptied items is ignored until the new page arrives.
        if (positon >= items.size()) {
            return;
        }
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(positon).productId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("counponValue", counponValue);
        intent.putExtra("counponAmount", counponAmount);
        startActivity(intent);
    }

    @OnItemClick(R.id.m_goods_gv)
    public void OnGvItemClick(int positon) {
        // Same bound as the list handler; the grid's adapter is also filled from items.
        if (positon >= items.size()) {
            return;
        }
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(positon).productId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("counponValue", counponValue);
        intent.putExtra("counponAmount", counponAmount);
        startActivity(intent);
    }

    /**
     * Index 0, 1 or 2 highlights general, sales or new in the theme color and greys the others.
     * Any other index, as used by the price tab, greys all three.
     */
    private void showView(int i) {
        mGeneralTv.setTextColor(ContextCompat.getColor(this, i == 0 ? R.color.themecolor : R.color.title_color));
        mSalesTv.setTextColor(ContextCompat.getColor(this, i == 1 ? R.color.themecolor : R.color.title_color));
        mNewTv.setTextColor(ContextCompat.getColor(this, i == 2 ? R.color.themecolor : R.color.title_color));
    }

    /**
     * Builds the query for the current tab and page. For example, tag "sale" on page 2 sends
     * couponId, saleVolume=1, sort="1", pageSize=10 and curPage=2. Tag "price" with priceStatus
     * false sends priceSort=-1 instead, and "general" adds nothing beyond the keyword when one is
     * set.
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("couponId", couponId);
        if (!Utils.isEmpty(productName)) {
            params.addFormDataPart("productName", productName);
        }
        if (tag.equals("new")) {
            params.addFormDataPart("newProduct", 1);
        }
        if (tag.equals("sale")) {
            params.addFormDataPart("saleVolume", 1);
            params.addFormDataPart("sort", "1");
        }
        if (tag.equals("price") && priceStatus) {
            params.addFormDataPart("priceSort", 1);
        } else if (tag.equals("price") && !priceStatus) {
            params.addFormDataPart("priceSort", -1);
        }
        // pageSize 10 goes with the fewer-than-10 test in onSuccess that ends paging.
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("curPage", pageNum);
        // Taking a new number here makes any earlier request still in flight stale, so its
        // callback returns before touching items or pageNum.
        final int seq = ++requestSeq;
        HttpRequestUtil.httpRequest(1, Api.couponGoodsList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (seq != requestSeq) {
                    return;
                }
                // A short page ends paging, but a full page of exactly 10 leaves it open. A query
                // with 20 products therefore needs one more, empty page before load-more stops.
                if (loginResponse.responseData.productList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(loginResponse.responseData.productList);
                // Checked after appending, so the empty image appears only when the whole query is
                // empty, not just this page.
                if (items.size() == 0) {
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.GONE);
                    mEmptyIv.setVisibility(View.VISIBLE);
                } else {
                    mEmptyIv.setVisibility(View.GONE);
                    if (!moreStatus) {
                        mGoodsLv.setVisibility(View.VISIBLE);
                        goodsAdapter.setItems(items);
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        mGoodsGv.setVisibility(View.VISIBLE);
                        selectedAdapter.setProductItems(items);
                        selectedAdapter.notifyDataSetChanged();
                    }
                }
                // Both are ended because the request may have come from pull-down, pull-up, a tab
                // tap or onNewIntent.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // Undoes the load-more increment so the next pull-up asks for the same page again.
                // For example, if page 3 fails, pageNum goes back to 2 and the next pull-up
                // requests 3. Page 1 is left as is.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.show(UseTicketActivity.this, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Hands code and message to CommonUtils.onFailure; pageNum and the refresh layout
                // are not touched on this path.
                CommonUtils.onFailure(UseTicketActivity.this, code, msg);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        productName = intent.getStringExtra("keyWord");
        couponId = intent.getStringExtra("couponId");
        counponValue = intent.getStringExtra("counponValue");
        counponAmount = intent.getStringExtra("counponAmount");
        if (!Utils.isEmpty(productName)) {
            mSearchIv.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            mSearchLl.setVisibility(View.GONE);
            mTitleTv.setText(productName);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            mSearchIv.setVisibility(View.INVISIBLE);
            mTitleTv.setVisibility(View.GONE);
        }
        pageNum = 1;
        isRefresh = true;
        items.clear();
        requestItems();
    }
}
