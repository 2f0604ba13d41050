/*
 * Shows a shopping cart shared by another user, lets the viewer tick lines, and copies the ticked
 * lines into the viewer's own cart. getShopList loads pages of the sharer's cart, keeps only lines
 * whose product and attribute status are both "1", and marks each kept line as selected in hashMap
 * under the same index it has in items. changeStatus, called from the load and by the adapter, and
 * the select-all click recompute the selected count, total price, select-all icon and commit
 * button from hashMap. The commit click sends one add-to-cart request per selected line. Every
 * response increments backSize and posts a message, and the handler re-enables committing and
 * shows a toast once backSize equals sentSize.
 */
package com.jalverio.partner.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.ShareShopCartAdapter;
import com.jalverio.partner.model.AccountInfo;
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
import java.util.HashMap;
import java.util.List;

public class ShareShopCartActivity extends BaseActivity implements ShareShopCartAdapter.OnChangeStatusListenner {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_all_choice_top_iv)
    ImageView mAllChoiceTopIv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ShareShopCartAdapter adapter;
    /**
     * One-based page number sent as curPage; refresh resets it and load-more increments it.
     */
    private int page = 1;
    private List<ProductInfo> items = new ArrayList<>();
    /**
     * Selection flag per position in items: key i belongs to items.get(i), and both collections
     * are cleared and appended together; the same map is handed to the adapter in initView.
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();
    /**
     * Sum of priceDiscount times quantity over selected lines, always rebuilt from zero rather
     * than adjusted.
     */
    private float totalprice = 0;
    /**
     * Read from the launching intent; when true, requestAddCar also sends the sharer's userId as
     * shareUserId.
     */
    boolean fromDoctor;
    private boolean isAll = false;
    /**
     * userId is the sharer whose cart is listed, not the signed-in account, which requestAddCar
     * reads from AccountInfo.
     */
    private String userId, userName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop_cart);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // initView must run first, because it reads userId from the intent and getShopList sends
        // it.
        initView();
        getShopList();
        fromDoctor = getIntent().getBooleanExtra("fromDoctor", false);
    }

    private void initView() {
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        // Commit stays disabled until changeStatus finds at least one selected line.
        mCommitTv.setEnabled(false);
        mTitleTv.setText("由" + userName + "分享");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off and is only switched on by a response carrying a full page.
        refreshLayout.setEnableLoadmore(false);
        adapter = new ShareShopCartAdapter(this);
        adapter.setOnChangeStatusListenner(this);
        adapter.setHashMap(hashMap);
        listView.setEmptyView(nullView);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success handler clear items and hashMap instead of
                // appending.
                page = 1;
                getShopList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the failure handlers step it back if
                // the request fails.
                page++;
                getShopList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Load the next page once the list bottom is reached
                if (i + i1 >= i2) {
                    // The check stops the bottom-of-list trigger once the last page has disabled
                    // load-more; for example, first 3, visible 7 and total 10 gives 10 >= 10 and
                    // starts a load.
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });
    }

    private void getShopList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getShopList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page-1 response replaces the list, while later pages append to what is already
                // shown.
                if (page == 1) {
                    items.clear();
                    hashMap.clear();
                }
                // Fewer than 10 cart lines, counted over every store entry, marks the last page. For
                // example, a page of 7 turns loading more off.
                int lines = 0;
                for (int j = 0; response.responseData.shoppingCartList != null && j < response.responseData.shoppingCartList.size(); j++) {
                    lines += response.responseData.shoppingCartList.get(j).shoppingCartList.size();
                }
                if (lines < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                if (response.responseData.shoppingCartList != null && response.responseData.shoppingCartList.size() > 0) {
                    // The inner list of every entry is read.
                    for (int j = 0; j < response.responseData.shoppingCartList.size(); j++)
                    for (int i = 0; i < response.responseData.shoppingCartList.get(j).shoppingCartList.size(); i++) {
                        // Lines are kept only if productIsOn is non-empty and "1" and attrStatus
                        // is "1"; any other line is dropped, so it is never offered for selection.
                        if (!TextUtils.isEmpty(response.responseData.shoppingCartList.get(j).shoppingCartList.get(i).productInfo.productIsOn)) {
                            if (response.responseData.shoppingCartList.get(j).shoppingCartList.get(i).productInfo.productIsOn.equals("1")) {
                                if (response.responseData.shoppingCartList.get(j).shoppingCartList.get(i).productattr.attrStatus.equals("1")) {
                                    items.add(response.responseData.shoppingCartList.get(j).shoppingCartList.get(i));
                                    // Before the put, hashMap.size() equals the new line's index
                                    // in items; with 3 lines already stored, the fourth goes to
                                    // index 3 and key 3.
                                    hashMap.put(hashMap.size(), true);
                                    changeStatus(true);
                                }
                            }
                        }
                    }
                }
                // Calling this after the loop also refreshes the totals and buttons when no line
                // was kept, such as on an empty page.
                changeStatus(true);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // Both finish calls are made because the same callback serves pull-to-refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoing the increment makes a retry request the same page again; page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onDefeat(String code, String responseData) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_shopcar_iv, R.id.m_all_choice_top_iv, R.id.m_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_shopcar_iv:
                // Opening the viewer's own cart requires a login token; without one the user is
                // sent to log in instead.
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.m_all_choice_top_iv://全选
                // Deselect clears the flag only for lines that pass both status checks, and zeroes
                // the count and total.
                if (isAll) {//全部不选
                    isAll = false;
                    hashSize = 0;
                    totalprice = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).productInfo.productIsOn.equals("1")) {
                            if (items.get(i).productattr.attrStatus.equals("1")) {
                                hashMap.put(i, false);
                            }
                        }
                    }
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                } else {//全选
                    isAll = true;
                    hashSize = 0;
                    totalprice = 0;
                    // Example: lines priced "12.5" with quantity "2" and "3" with quantity "1"
                    // give hashSize 2 and totalprice 28.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).productInfo.productIsOn.equals("1")) {
                            if (items.get(i).productattr.attrStatus.equals("1")) {
                                hashSize++;
                                hashMap.put(i, true);
                                totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
                            }
                        }
                    }
                    mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
                    mCommitTv.setEnabled(true);
                    mCommitTv.setBackgroundResource(R.color.red);
                }
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                adapter.notifyDataSetChanged();
                break;
            case R.id.m_commit_tv://加入购物车
                // isTouch blocks a second commit while a batch is still outstanding; the handler
                // sets it back.
                if (isTouch) {
                    isTouch = false;
                    int size = 0;
                    // The counters are reset per batch because the handler compares backSize
                    // against sentSize.
                    errorMsg = "";
                    errorNum = 0;
                    backSize = 0;
                    for (int i = 0; i < items.size(); i++) {
                        // size counts selected lines in list order, and the line whose count
                        // equals hashSize is passed isEnd true.
                        if (hashMap.get(i)) {
                            size++;
                            if (size == hashSize) {
                                requestAddCar(items.get(i), true);
                            } else {
                                requestAddCar(items.get(i), false);
                            }
                        }
                    }
                    // sentSize is the number of requests in this batch; the handler finishes the
                    // batch when backSize reaches it.
                    sentSize = size;
                }
                break;
        }
    }

    /**
     * backSize counts responses received in the current batch, whether they succeeded or failed.
     */
    private int backSize = 0;
    private boolean isTouch = true;
    /**
     * Number of selected lines, set by changeStatus and by the select-all click.
     */
    private int hashSize = 0;
    private int sentSize = 0;
    /**
     * errorMsg collects shortened names of lines that failed in this batch, and errorNum counts
     * them.
     */
    private String errorMsg = "";
    private int errorNum = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // All add-to-cart requests have answered
                    if (backSize == sentSize) {
                        ShareShopCartActivity.this.isTouch = true;
                        // Any failure produces a toast listing the shortened names and the failure
                        // count; otherwise a single success toast is shown.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.show(ShareShopCartActivity.this, errorMsg + "等" + errorNum + "件商品添加购物车失败");
                        } else {
                            ToastUtil.show(ShareShopCartActivity.this, "添加购物车成功!");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void changeStatus(boolean addReduce) {
        // Commit is disabled first and re-enabled by the first selected line found, so with
        // nothing selected it stays disabled.
        mCommitTv.setEnabled(false);
        mCommitTv.setBackgroundResource(R.color.backgroud_home);
        totalprice = 0;
        hashSize = 0;
        for (int i = 0; i < items.size(); i++) {
            if (hashMap.get(i)) {
                hashSize++;
                mCommitTv.setEnabled(true);
                mCommitTv.setBackgroundResource(R.color.red);
                totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
            }
        }
        // With 3 lines and 2 selected, 2 differs from 3 and the icon shows unchecked; with no
        // lines both counts are 0, so isAll becomes true.
        if (hashSize == hashMap.size()) {
            isAll = true;
            mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
        } else {
            isAll = false;
            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
        }
        mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
    }

    /**
     * Adds one line to the signed-in account's cart, using the sharer's productId, productSubId
     * and quantity with fixed type, storeId and belongTo values.
     */
    private void requestAddCar(ProductInfo productInfo, boolean isEnd) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", "2");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("productId", productInfo.productInfo.productId);
        params.addFormDataPart("quantity", productInfo.quantity + "");
        params.addFormDataPart("productSubId", productInfo.productattr.productSubId);
        params.addFormDataPart("belongTo", "3");
        // sourceType is sent only when the line has one, and shareUserId additionally requires
        // fromDoctor.
        if (productInfo.sourceType != null){
            params.addFormDataPart("sourceType", productInfo.sourceType);
            if (fromDoctor){
                params.addFormDataPart("shareUserId", userId);
            }
        }
        HttpRequestUtil.httpRequest(1, Api.addCart, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                backSize++;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                errorNum++;
                // The name is cut to at most five characters before the mask, so "Vitamin C"
                // becomes "Vitam*****,".
                errorMsg += productInfo.productInfo.productName.substring(0, Math.min(5, productInfo.productInfo.productName.length())) + "*****,";
                // Failures also count toward backSize so that it can reach sentSize and release
                // isTouch.
                backSize++;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDefeat(String code, String responseData) {
                errorNum++;
                errorMsg += productInfo.productInfo.productName.substring(0, Math.min(5, productInfo.productInfo.productName.length())) + "*****,";
                backSize++;
                handler.sendEmptyMessage(1);
            }
        });
    }
}
