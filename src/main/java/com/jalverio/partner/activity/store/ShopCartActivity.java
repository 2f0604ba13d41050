/*
 * Shows the cart and lets the user pick lines to check out. getShopList runs on every resume and
 * on pull-to-refresh. It flattens the per-store groups into items, keeps only lines whose product
 * has productIsOn "1" and whose spec has attrStatus "1", and marks each kept line selected in
 * hashMap. The adapter shares both collections and calls changeStatus when a selection changes.
 * changeStatus recomputes the total, the select-all icon and the commit button. commit copies the
 * selected lines into new ProductInfo objects and starts SubmitOrderActivity.
 */
package com.jalverio.partner.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车: the user's cart lines that are still on sale, all selected at first. 结算 takes the
 * selected lines to SubmitOrderActivity as a cart order (shoppingFlag).
 */
public class ShopCartActivity extends BaseActivity implements ShareShopCartAdapter.OnChangeStatusListenner {
    private ImageView mAllChoiceTopIv;
    private TextView mPriceTv, mCommitTv;
    private SmartRefreshLayout refreshLayout;
    private ShareShopCartAdapter adapter;
    /**
     * Both collections are final and only cleared and refilled. The adapter gets these same
     * instances in onCreate, so it sees each reload after notifyDataSetChanged.
     */
    private final List<ProductInfo> items = new ArrayList<>();
    /**
     * Maps an index in items to whether that line is selected. A missing key reads as not selected
     * because lookups go through Boolean.TRUE.equals.
     */
    private final HashMap<Integer, Boolean> hashMap = new HashMap<>();
    /**
     * Written only by changeStatus; the select-all toggle reads it to choose the new state.
     */
    private boolean isAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop_cart);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ((TextView) findViewById(R.id.m_title_tv)).setText("购物车");
        // Hides the cart shortcut in the shared title bar, since this screen is the cart.
        findViewById(R.id.m_shopcar_iv).setVisibility(View.GONE);
        mAllChoiceTopIv = (ImageView) findViewById(R.id.m_all_choice_top_iv);
        mPriceTv = (TextView) findViewById(R.id.m_price_tv);
        mCommitTv = (TextView) findViewById(R.id.m_commit_tv);
        mCommitTv.setText("结算");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only the first page is ever fetched, so load-more is turned off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShopList();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.null_view));
        adapter = new ShareShopCartAdapter(this);
        adapter.setOnChangeStatusListenner(this);
        adapter.setHashMap(hashMap);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAllChoiceTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the last computed state. For example, with 2 of 3 lines selected
                // isAll is false, so all 3 become selected; when all are selected, all are
                // cleared.
                boolean all = !isAll;
                for (int i = 0; i < items.size(); i++) {
                    hashMap.put(i, all);
                }
                // Recomputes the total, isAll and the button state from the map that was just
                // written.
                changeStatus(all);
                adapter.notifyDataSetChanged();
            }
        });
        mCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, and again when the user comes back from another screen,
        // so the cart always reflects the server's state.
        getShopList();
    }

    private void getShopList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Makes one request with curPage 1 and pageSize 50; no later page is requested.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 50);
        HttpRequestUtil.httpRequest(1, Api.getShopList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Both collections are cleared together so that map keys stay aligned with list
                // positions.
                items.clear();
                hashMap.clear();
                if (response.responseData.shoppingCartList != null) {
                    for (ProductInfo store : response.responseData.shoppingCartList) {
                        for (ProductInfo line : store.shoppingCartList) {
                            // Lines that are off sale or have a disabled spec are left out of the
                            // list entirely.
                            if (line.productInfo != null && "1".equals(line.productInfo.productIsOn)
                                    && line.productattr != null && "1".equals(line.productattr.attrStatus)) {
                                // The key is taken before add, so it equals the new line's index.
                                // For example, the third kept line gets key 2.
                                hashMap.put(items.size(), true);
                                items.add(line);
                            }
                        }
                    }
                }
                // Every kept line starts selected, so this shows the full total and enables the
                // button.
                changeStatus(true);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(ShopCartActivity.this, code, msg);
            }
        });
    }

    @Override
    public void changeStatus(boolean addReduce) {
        // Sums priceDiscount times quantity over the selected lines. For example, 19.9 x 2 plus 5
        // x 1 gives 44.8, which goes to Utils.setFormat with the pattern "#.##".
        float totalprice = 0;
        int chosen = 0;
        for (int i = 0; i < items.size(); i++) {
            if (Boolean.TRUE.equals(hashMap.get(i))) {
                chosen++;
                totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * Integer.parseInt(items.get(i).quantity);
            }
        }
        // At least one selected line is required, so an empty cart leaves the select-all icon
        // unchecked.
        isAll = chosen > 0 && chosen == items.size();
        mAllChoiceTopIv.setImageResource(isAll ? R.drawable.company_check_true : R.drawable.circle_gray_white);
        // The button is disabled and greyed out when nothing is selected.
        mCommitTv.setEnabled(chosen > 0);
        mCommitTv.setBackgroundResource(chosen > 0 ? R.color.red : R.color.backgroud_home);
        mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
    }

    /**
     * Builds a new ProductInfo for each selected line. Product-level fields come from productInfo;
     * the logo, attributes, sub id and prices come from productattr; the cart quantity goes into
     * number.
     */
    private void commit() {
        ArrayList<ProductInfo> chooseItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (Boolean.TRUE.equals(hashMap.get(i))) {
                ProductInfo line = items.get(i);
                ProductInfo item = new ProductInfo();
                item.productId = line.productInfo.productId;
                item.productName = line.productInfo.productName;
                item.categoryId = line.productInfo.categoryId;
                item.productLogo = line.productattr.productLogo;
                item.attr1Title = line.productInfo.attr1Title;
                item.attr2Title = line.productInfo.attr2Title;
                item.attr3Title = line.productInfo.attr3Title;
                item.attr1 = line.productattr.attr1;
                item.attr2 = line.productattr.attr2;
                item.attr3 = line.productattr.attr3;
                item.productSubId = line.productattr.productSubId;
                item.priceDiscount = line.productattr.priceDiscount;
                item.priceMarket = line.productattr.priceMarket;
                item.number = line.quantity;
                chooseItems.add(item);
            }
        }
        // Returns before navigating when nothing is selected, matching the button's disabled
        // state.
        if (chooseItems.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, SubmitOrderActivity.class);
        // An ArrayList goes through putExtra's Serializable overload.
        intent.putExtra("chooseItems", chooseItems);
        // Marks the order as coming from the cart, as opposed to a single-goods purchase.
        intent.putExtra("shoppingFlag", true);
        startActivity(intent);
    }
}
