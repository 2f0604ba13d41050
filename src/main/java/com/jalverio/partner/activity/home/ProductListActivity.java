/*
 * Shows a paged list of products filtered by a search keyword or a category and by a chosen
 * province and city, with sort tabs and a switch between list and grid layouts. onCreate reads the
 * intent extras, then initView restores the saved city, builds both adapters, hooks
 * pull-to-refresh and load-more, and sends the first request. Each change of sort, city, page or
 * keyword goes through requestItems, which posts the current state and appends the returned page
 * to the shared items list that both adapters and both item-click handlers read. Callers wanting a
 * fresh result must reset pageNum to 1 and clear items before calling requestItems, because
 * responses only append.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.jalverio.partner.activity.store.GoodsDetailsActivity;
import com.jalverio.partner.adapter.SelectedAdapter;
import com.jalverio.partner.adapter.TicketGoodsAdapter;
import com.jalverio.partner.dialog.ShopSelectCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SaveCityInfo;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表(分类商品和搜索的商品)
 * type  search 为搜索，subdivision 为分类
 * keyWord
 * categoryId 二级类型的ID
 * categoryName 二级类型的名称
 */
public class ProductListActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_search_et)
    TextView mSearchEt;
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    @BindView(R.id.m_message_iv)
    TextView mMessageTv;
    @BindView(R.id.m_general_tv)
    TextView mGeneralTv;
    @BindView(R.id.m_sales_tv)
    TextView mSalesTv;
    @BindView(R.id.m_new_tv)
    TextView mNewTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.m_more_iv)
    ImageView mMoreIv;
    @BindView(R.id.m_goods_lv)
    ListView mGoodsLv;
    @BindView(R.id.m_goods_gv)
    GridView mGoodsGv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_price_status_iv)
    ImageView mPriceStatusIv;
    @BindView(R.id.m_empty_iv)
    ImageView mEmptyIv;

    /**
     * Created in initChooseCity; its address callback updates the city fields, persists them and
     * reloads the first page.
     */
    private ShopSelectCityDialog dialog;
    String from;
    String type;//search 为搜索，subdivision 为分类
    String keyWord;
    String productName;
    String categoryId;
    String categoryName;
    String province;
    String city;
    /**
     * 1-based page index sent as curPage; incremented by load-more and stepped back when that
     * request fails.
     */
    int pageNum = 1;
    /** Increases with every request, so only the latest request's response is applied. */
    int requestSeq;

    /**
     * Single list backing both the list and grid adapters and indexed by the item-click handlers,
     * so positions in either view map directly into it.
     */
    List<ProductInfo> items = new ArrayList<>();
    TicketGoodsAdapter goodsAdapter;
    SelectedAdapter selectedAdapter;
    /**
     * Despite its name, true means more pages may exist; a response with fewer than 10 products
     * sets it false, and load-more then only shows a toast.
     */
    boolean isRefresh = true;
    boolean isSearch = false;
    /**
     * At most one of the general, sales, new and price flags is set by the tab handlers;
     * priceStatus also records the current price direction.
     */
    boolean generalStatus = true;//综合是否打开
    boolean saleStatus = false;//销量是否打开
    boolean newStatus = false;//新品是否打开
    boolean priceStatus = false;//价格是否打开
    boolean moreStatus = false;//更多是否打开
    /**
     * Tracks the last tab tapped; the price handler uses it to tell a first tap (switch to price
     * sort) from a repeat tap (flip direction).
     */
    String tag = "general";//默认是综合
    String sortType = "1";//1表示综合，2表示销量，3表示价格，4表示新品

    String provinceName;
    String cityName;

    String userId;//用户登录的ID
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_list);
        BarTextColorUtils.StatusBarLightMode(this,true);

        // Binding must precede the reads below, since mSearchEt and the other fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        // keyWord is set only for search launches and categoryId only for category launches; the
        // other stays null and is still sent by requestItems.
        if("search".equals(type)){
            keyWord = getIntent().getStringExtra("keyWord");
            mSearchEt.setText(keyWord);
        } else if("subdivision".equals(type)){
            categoryId = getIntent().getStringExtra("categoryId");
        }

        // A non-empty category name replaces any keyword text already shown in the search field.
        categoryName = getIntent().getStringExtra("categoryName");
         if(!TextUtils.isEmpty(categoryName)){
             mSearchEt.setText(categoryName);
         }
        initView();
        initChooseCity();
    }


    private void initView() {

        // The saved city info is read again for each check; either value stays null when missing
        // or empty, and requestItems then omits that parameter.
        if(AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().proviencr)){
            provinceName = AccountInfo.getInstance().loadCityInfo().proviencr;
        }
        if(AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().city)){
            cityName = AccountInfo.getInstance().loadCityInfo().city;
            mMessageTv.setText(cityName);
        }
        // With no API token userId is empty; otherwise it comes from the stored account.
        if(Utils.isEmpty(Api.token)){
            userId = "";
        }else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        // The general tab starts highlighted to match the default sortType "1" and generalStatus
        // true.
        mGeneralTv.setTextColor(ContextCompat.getColor(this,R.color.themecolor));

        // Both adapters are created here but only the list starts visible; the more button swaps
        // which one is shown and fed.
        goodsAdapter = new TicketGoodsAdapter(this);
        goodsAdapter.setType(1);
        mGoodsLv.setAdapter(goodsAdapter);
        selectedAdapter = new SelectedAdapter(this);
        selectedAdapter.setType(1);
        selectedAdapter.setSize(150);
        mGoodsGv.setAdapter(selectedAdapter);

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts from page 1 and re-enables load-more before
                // refetching.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example with 25 products: pages 1 and 2 return 10 each, page 3 returns 5, which
                // sets isRefresh false, so the next pull-up just stops the footer.
                if (!isRefresh) {
                    ToastUtil.show(ProductListActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestItems();
                }
            }
        });

        initChooseCity();
        // Sends the first request using the intent filters and the restored city.
        requestItems();
    }
    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(this);
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                 mMessageTv.setText(city);
                 provinceName = privice;
                 cityName = city;

                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = privice;
                saveCityInfo.city = city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
                EventBus.getDefault().post(new RefreshEvent("changeCity"));
            }
            @Override
            public void onRestart() {
                provinceName = Global.province;
                cityName = Global.city;

                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = Global.province;
                saveCityInfo.city = Global.city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                pageNum = 1;
            }
        });
        // The dialog's local entry is set only when both Global values are non-empty, joined
        // without a separator.
        if (!TextUtils.isEmpty(Global.province) && !TextUtils.isEmpty(Global.city)){
            dialog.setLocal(Global.province + Global.city);
        }
    }
    @OnItemClick({R.id.m_goods_lv})
    public void OnItemClick(int position) {
        Intent intent = new Intent(ProductListActivity.this, GoodsDetailsActivity.class);
        // The position indexes items directly, which relies on the list adapter having been given
        // the same items list.
        intent.putExtra("productId", items.get(position).productId);
        startActivity(intent);
    }
    @OnItemClick({R.id.m_goods_gv})
    public void OnGvItemClick(int position) {
        Intent intent = new Intent(ProductListActivity.this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(position).productId);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv,R.id.m_general_tv, R.id.m_message_iv,R.id.m_sales_tv,R.id.m_new_tv, R.id.m_price_ll, R.id.m_more_iv, R.id.m_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_message_iv:
                // Opens the city picker anchored below the city text.
                dialog.showAsDropDown(mMessageTv);
                break;
            case R.id.m_general_tv://综合
                // Tapping an already active tab does nothing; otherwise state is reset, the price
                // icon is restored and page 1 is refetched.
                if(!generalStatus){
                    generalStatus  = true;
                    saleStatus = false;
                    newStatus = false;
                    priceStatus = false;
                    sortType = "1";
                    tag = "general";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(0);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_sales_tv://销量
                if(!saleStatus){
                    saleStatus = true;
                    generalStatus = false;
                    newStatus = false;
                    priceStatus = false;
                    sortType = "2";
                    tag = "sale";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(1);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_new_tv://新品
                if(!newStatus){
                    generalStatus  = false;
                    saleStatus = false;
                    newStatus = true;
                    priceStatus = false;
                    sortType = "4";
                    tag = "new";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    showView(2);
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    requestItems();
                }
                break;
            case R.id.m_price_ll://价格
                // First tap on price switches to sortType "3" with priceStatus true (up icon);
                // each later tap flips priceStatus and the icon and refetches page 1.
                if(!tag.equals("price")){
                    tag = "price";
                    if(!priceStatus){
                        generalStatus = false;
                        saleStatus = false;
                        newStatus = false;
                        priceStatus  = true;
                        sortType = "3";
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                        // Index 3 matches none of the three text tabs, so all of them take the
                        // title color while price is active.
                        showView(3);
                        pageNum = 1;
                        isRefresh = true;
                        items.clear();
                        requestItems();
                    }
                }else {
                    if(priceStatus){
                        priceStatus = false;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_down);
                    }else{
                        priceStatus = true;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                    }
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_more_iv:
                // Toggles layout only; the already loaded items are handed to the newly shown
                // adapter and nothing is refetched.
                tag = "more";
                if(!moreStatus){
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
            case R.id.m_search_iv:
                // Opens the search screen and closes this one, so a new search arrives as a fresh
                // launch.
                SearchActivity.start(this,3);
                finish();
                break;
        }
    }


    /**
     * Index 0, 1 or 2 highlights general, sales or new in the theme color and greys the others;
     * any other index greys all three.
     */
    private void showView(int index) {
        mGeneralTv.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.themecolor: R.color.title_color));
        mSalesTv.setTextColor(ContextCompat.getColor(this, index  == 1 ? R.color.themecolor : R.color.title_color));
        mNewTv.setTextColor(ContextCompat.getColor(this, index  == 2 ? R.color.themecolor : R.color.title_color));
    }

    /**
     * sortType  1表示综合，2表示销量，3表示价格，4表示新品
     * sort  对价格进行排序
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("sortType", sortType);
        // With price sort, priceStatus true sends sort "2" and false sends "1"; every other sort
        // type always sends "1".
        if ("3".equals(sortType)) {//如果等于价格排序
            if(priceStatus){
                params.addFormDataPart("sort", "2");
            }else {
                params.addFormDataPart("sort", "1");
            }
        } else {
            params.addFormDataPart("sort", "1");
        }
        // Page size is fixed at 10, which the response handler relies on to detect the last page.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("keyWord", keyWord);
        params.addFormDataPart("categoryId", categoryId);
        if(!TextUtils.isEmpty(provinceName)){
            params.addFormDataPart("provinceName", provinceName);
        }
        if(!TextUtils.isEmpty(cityName)){
            params.addFormDataPart("cityName", cityName);
        }
        // userId is taken from the stored account when one exists and sent empty otherwise.
        if (AccountInfo.getInstance().isExist()){
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }else {
            params.addFormDataPart("userId", "");
        }
        //0为普券门店活动，1为尊享门店活动，2为限时门店活动，3为普通商品
        params.addFormDataPart("belongTo", "3");

        final int seq = ++requestSeq;
        HttpRequestUtil.httpRequest(1, Api.Goods_list, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A stale response is ignored entirely, including the refresh and load-more finish
                // calls, which the newer request will make.
                if (seq != requestSeq) return;
                // Fewer than 10 products means this was the last page, so later load-more calls
                // stop requesting.
                if (response.responseData.productList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.productList);
                // When the accumulated list is empty after appending, both list views are hidden
                // and the empty image is shown.
                if(items.size() == 0){
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.GONE);
                    mEmptyIv.setVisibility(View.VISIBLE);
                }else {
                    mEmptyIv.setVisibility(View.GONE);
                    // Only the adapter of the layout currently chosen by the more toggle is
                    // updated; the other is refreshed when the toggle switches to it.
                    if (!moreStatus){
                        mGoodsLv.setVisibility(View.VISIBLE);
                        goodsAdapter.setItems(items);
                        goodsAdapter.notifyDataSetChanged();
                    }else {
                        mGoodsGv.setVisibility(View.VISIBLE);
                        selectedAdapter.setProductItems(items);
                        selectedAdapter.notifyDataSetChanged();
                    }
                }
                // Both finish calls are made whichever gesture started the request, since only one
                // of them is in progress.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (seq != requestSeq) return;
                // Undo the load-more increment so the next pull-up asks for the same page again;
                // for example 3 fails and pageNum returns to 2, while page 1 never drops to 0.
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(ProductListActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq != requestSeq) return;
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(ProductListActivity.this, msg);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        productName = intent.getStringExtra("keyWord");
        if (!Utils.isEmpty(productName)) {
            keyWord = productName;
            mSearchEt.setText(keyWord);
        }
        pageNum = 1;
        isRefresh = true;
        items.clear();
        requestItems();
    }
}
