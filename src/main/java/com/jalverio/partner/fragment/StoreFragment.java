/*
 * Runs the store home screen: a banner carousel, a category grid, and a paged list of selected
 * goods filtered by the chosen province and city. onCreateView binds the views, registers with
 * EventBus, sets up adapters and refresh callbacks, and restores the saved city. It then fires the
 * category, banner and goods requests and posts a location permission event. A city picked in the
 * dropdown dialog, a "location" RefreshEvent routed through the handler, or a "changeCity"
 * RefreshEvent each updates provinceName and cityName, resets pageNum to 1 and reloads the goods.
 * Pull-to-refresh and scrolling to the bottom drive pageNum, and clicks open the category, goods
 * detail, cart, ticket and search screens.
 */
package com.jalverio.partner.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.LoginActivity;
import com.jalverio.partner.activity.home.MainActivity;
import com.jalverio.partner.activity.home.SearchActivity;
import com.jalverio.partner.activity.home.SubdivisionActivity;
import com.jalverio.partner.activity.store.GoodsDetailsActivity;
import com.jalverio.partner.activity.store.ShopCartActivity;
import com.jalverio.partner.activity.store.TicketCenterActivity;
import com.jalverio.partner.adapter.RemindAdapter;
import com.jalverio.partner.adapter.ToolAdapter;
import com.jalverio.partner.dialog.ShopSelectCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.PermissionEvent;
import com.jalverio.partner.model.PrivacyEvent;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SaveCityInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述 商城首页
 */
@SuppressLint("WrongConstant")
public class StoreFragment extends Fragment {
    /**
     * Set only when the host is MainActivity. The adapters and several intents are built from it.
     */
    private Context context;
    @BindView(R.id.m_product_categories)
    GridView mToolGv;//工具父类
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;
    @BindView(R.id.m_remind_lv)
    ListViewForScrollView mRemindLv;


    ToolAdapter toolAdapter;
    RemindAdapter remindAdapter;

    PrivateInfo privateInfo;
    /**
     * Replaced by the category response list, so a grid click at position n reads entry n of the
     * same data the grid shows.
     */
    List<CategoryInfo> typeItems = new ArrayList<>();//工具列表
    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;
    /**
     * Accumulates pages of goods. It is cleared by a page-1 response and on city changes, and
     * detail clicks index into it.
     */
    List<ProductInfo> goodsItems = new ArrayList<>();//服务项目商品列表

    /**
     * Holds the items of the latest banner response. The carousel pages and the banner click
     * handler share this one list.
     */
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    String privacyIncome, privacyPrice, privacyRules;
    boolean isRefresh = true;
    /**
     * One-based page number sent as curPage. It is raised before a load-more request, lowered
     * again on failure, and reset to 1 by refresh and by city changes.
     */
    int pageNum = 1;//分页
    private ShopSelectCityDialog dialog;//城市
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    @BindView(R.id.m_message_iv)
    TextView mMessageIv;
    @BindView(R.id.m_cart_iv)
    ImageView mCartLl;
    @BindView(R.id.m_ticket_ll)
    LinearLayout mTicketLl;
    @BindView(R.id.m_search_et)
    TextView mSearchEt;
    /**
     * Defaults used when no city is saved. Both are sent with every goods request.
     */
    private String provinceName = "北京";
    private String cityName = "北京市";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView and the city setup, because both use the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Registration here pairs with the unregister in onDestroyView, so each created view
        // subscribes once.
        EventBus.getDefault().register(this);
        initView(view);
        // The dialog is created here so that the handler and the click handler find it ready.
        initChooseCity();
        // A saved city overrides the defaults. The label is changed only when a saved city exists;
        // otherwise the layout's own text stays.
        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().proviencr)) {
            provinceName = AccountInfo.getInstance().loadCityInfo().proviencr;
        }
        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().city)) {
            cityName = AccountInfo.getInstance().loadCityInfo().city;
            mMessageIv.setText(cityName);
        }
        // A recreated view starts again from page 1 with empty lists before the first requests
        // return.
        pageNum = 1;
        typeItems.clear();
        goodsItems.clear();
        requestRecipe();
        requestSelectedgoods();
        // Posts a PermissionEvent for fine location. The dialog's onRestart posts the same event.
        PermissionEvent event = new PermissionEvent();
        event.setType(4);
        event.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        EventBus.getDefault().post(event);
        return view;
    }

    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(getActivity());
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privice, String p_code, String city, String c_code, String dist, String a_code) {
                // The picked city is shown and saved through AccountInfo, so the next onCreateView
                // restores it.
                mMessageIv.setText(city);
                provinceName = privice;
                cityName = city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = privice;
                saveCityInfo.city = city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                pageNum = 1;
                // The old city's goods are cleared and the adapter is notified at once, so they
                // vanish before the new page 1 arrives.
                goodsItems.clear();
                remindAdapter.notifyDataSetChanged();
                requestSelectedgoods();
            }

            @Override
            public void onRestart() {
                PermissionEvent event = new PermissionEvent();
                event.setType(4);
                event.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * A Handler made with no Looper argument uses the Looper of the thread that constructs the
     * fragment, so handleMessage runs there rather than on the thread that posted the event.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; onRefreshEvent sends it.
            if (msg.what == 1) {
                // If either global value is empty, both fall back to the defaults together, so
                // province and city always stay a matching pair.
                if (TextUtils.isEmpty(Global.province) || TextUtils.isEmpty(Global.city)) {
                    Global.province = "北京";
                    Global.city = "北京市";
                }
                dialog.setLocal(Global.province + Global.city);
                mMessageIv.setText(Global.city);
                provinceName = Global.province;
                cityName = Global.city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = Global.province;
                saveCityInfo.city = Global.city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                // The page resets, but goodsItems is not cleared here. The page-1 success branch
                // clears it when the response arrives.
                pageNum = 1;
                requestSelectedgoods();
            }
        }
    };

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Every RefreshEvent reaches both this subscriber and onChangeCity. Each subscriber acts
        // on its own type string and ignores the rest.
        if (event.getType().equals("location")) {
            handler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        // Installs the refresh, load-more and scroll-bottom callbacks before any request can
        // finish them.
        onRefresh();
        // Starts with an empty category adapter. requestRecipe replaces it once the categories
        // arrive.
        toolAdapter = new ToolAdapter(context);
        toolAdapter.setType(1);
        toolAdapter.setSize(24);
        mToolGv.setAdapter(toolAdapter);
        remindAdapter = new RemindAdapter(context);
        mRemindLv.setAdapter(remindAdapter);
        Utils.setImage(context, convenientBanner, 1.0, 0.4);
        requestBanner();
    }

    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshPtr);
        // Load more stays off until a goods page comes back full.
        refreshPtr.setEnableLoadmore(false);
        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads the banner and the goods from page 1. The categories
                // are not requested again.
                pageNum = 1;
                isRefresh = true;
                requestBanner();
                requestSelectedgoods();
            }
        });
        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent, and onGoodsFailed steps it back
                // if the request fails.
                pageNum = pageNum + 1;
                requestSelectedgoods();
            }
        });
        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                // Reaching the bottom of the scroll view loads the next page only when the last
                // page was full.
                if (refreshPtr.isEnableLoadmore()) {
                    refreshPtr.autoLoadmore();
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void requestGetPrivate() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {

                        // A missing privacyPrice falls back to "1" as the adapter type. When there
                        // is no setting at all, the adapter is left unchanged.
                        privateInfo = response.responseData.userTypeSetting;
                        if (privateInfo != null) {
                            if (privateInfo.privacyPrice == null) {
                                remindAdapter.setType("1");
                            } else {
                                remindAdapter.setType(privateInfo.privacyPrice);
                            }
                            remindAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                    }
                });
    }

    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent event) {
        // Only a "Product" privacy event fetches the setting.
        if (event.getType().equals("Product")) {
            requestGetPrivate();
        }
    }

    @Subscribe
    public void onChangeCity(RefreshEvent event) {
        if (event.getType().equals("changeCity")) {
            // Reads the city that was saved elsewhere. When none is saved, the event changes
            // nothing.
            SaveCityInfo cityInfo = AccountInfo.getInstance().loadCityInfo();
            if (cityInfo != null) {
                mMessageIv.setText(cityInfo.city);
                provinceName = cityInfo.proviencr;
                cityName = cityInfo.city;
                pageNum = 1;
                goodsItems.clear();
                remindAdapter.notifyDataSetChanged();
                requestSelectedgoods();
            }
        }
    }

    private void requestRecipe() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("type", "0");
        HttpRequestUtil.httpRequest(1, Api.store_getFirst, params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The grid and typeItems take the same response list, so click positions
                        // map to the entries shown. A failed request leaves the grid empty.
                        typeItems = response.responseData.CategoryList;
                        toolAdapter = new ToolAdapter(context);
                        toolAdapter.setSubItems(response.responseData.CategoryList);
                        toolAdapter.setType(1);
                        toolAdapter.setSize(24);
                        mToolGv.setAdapter(toolAdapter);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                    }
                });
    }

    /**
     * Every change of city or page goes through this method. The goods list is filled only in its
     * success callback.
     */
    private void requestSelectedgoods() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", "303");
        params.addFormDataPart("storeId", "1");
        // The pageSize of 10 is the same figure that onSuccess compares against to decide whether
        // another page exists.
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", "10");
        // An empty province or city name is simply omitted from the request.
        if (!TextUtils.isEmpty(provinceName)) {
            params.addFormDataPart("provinceName", provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            params.addFormDataPart("cityName", cityName);
        }
        // Without an account, the login screen is opened and the request is still sent, just
        // without a userId.
        if (AccountInfo.getInstance().loadAccount() == null || TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("belongTo", "3");
        HttpRequestUtil.httpRequest(1, Api.Selected_goods, params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        onGoodsFailed();
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Clearing on page 1 makes a refresh or a city change replace the list
                        // instead of appending to it.
                        if (pageNum == 1) {
                            goodsItems.clear();
                        }
                        // Fewer than 10 items marks the last page. For example, 7 items turns load
                        // more off, while exactly 10 keeps it on.
                        if (response.responseData.productList.size() < 10) {
                            refreshPtr.setEnableLoadmore(false);
                        } else {
                            refreshPtr.setEnableLoadmore(true);
                        }
                        for (int i = 0; i < response.responseData.productList.size(); i++) {
                            goodsItems.add(response.responseData.productList.get(i));
                        }

                        // The adapter receives the same list object that the click handler
                        // indexes.
                        remindAdapter.setItems(goodsItems);
                        remindAdapter.notifyDataSetChanged();
                        // Both finish calls run, so whichever gesture started the request stops
                        // its indicator.
                        refreshPtr.finishRefresh();
                        refreshPtr.finishLoadmore();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        onGoodsFailed();
                    }
                });
    }

    /**
     * Undoes the load-more increment so the next attempt asks for the same page. For example, a
     * failed page 3 returns pageNum to 2, and page 1 is never lowered.
     */
    private void onGoodsFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshPtr.finishRefresh();
        refreshPtr.finishLoadmore();
    }

    /**
     * 个项目的item点击事件
     */
    @OnItemClick(R.id.m_product_categories)
    public void OnItemsClick(int position) {
        // position comes from the grid and indexes typeItems, the list the grid was filled from.
        Intent intent = new Intent(context, SubdivisionActivity.class);
        intent.putExtra("categoryId", typeItems.get(position).categoryId);
        intent.putExtra("categoryName", typeItems.get(position).categoryName);
        startActivity(intent);
    }

    /**
     * 商品item
     */
    @OnItemClick(R.id.m_remind_lv)
    public void OnGoodsItemsClick(int position) {
        // position indexes goodsItems, which is the same list the adapter shows.
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("productId", goodsItems.get(position).productId);
        startActivity(intent);
    }

    @OnClick({R.id.m_cart_iv, R.id.m_ticket_ll, R.id.m_search_ll, R.id.m_message_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_cart_iv:
                // The cart needs a login token. With an empty token, the user is sent to log in
                // instead.
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(context);
                } else {
                    intent.setClass(getActivity(), ShopCartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_ticket_ll:
                intent.setClass(getActivity(), TicketCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.m_search_ll:
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.m_message_iv:
                // The city dialog drops down below the top status bar.
                dialog.showAsDropDown(mTopLl);
                break;
        }
    }

    /**
     * 首页Banner广告
     */
    private void requestBanner() {
        // Failures are ignored, so the carousel keeps whatever pages it had before.
        RequestParams params = new RequestParams();
        params.addFormDataPart("adsId", "6");
        HttpRequestUtil.httpRequest(1, Api.getAds, params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Clearing and then refilling keeps the same list object, which the
                        // carousel pages and the click handler both read.
                        bannerImageIdList.clear();
                        bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                        // Each page gets an ImageView holder. The carousel then shows point
                        // indicators, centres them, and turns automatically every 2000 ms.
                        convenientBanner.setPages(new CBViewHolderCreator() {
                                                      @Override
                                                      public Object createHolder() {
                                                          return new com.bigkoo.convenientbanner.holder.Holder<TypeInfo>() {
                                                              private ImageView imageView;

                                                              @Override
                                                              public View createView(Context context) {
                                                                  // The view starts at wrap-content size. UpdateUI
                                                                  // then resizes it to the full screen width once data
                                                                  // is bound.
                                                                  imageView = new ImageView(context);
                                                                  imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                                                  imageView.setAdjustViewBounds(true);
                                                                  imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                                  return imageView;
                                                              }

                                                              @SuppressLint("NewApi")
                                                              @Override
                                                              public void UpdateUI(Context context, int position, TypeInfo data) {
                                                                  imageView.measure(0,0);
                                                                  LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                                                          (Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
                                                                  imageView.setLayoutParams(layoutParams);
                                                                  imageView.setMaxWidth(Utils.getScreenW(context));
                                                                  // Width is capped at the screen width and height at
                                                                  // five times the screen height, and adjustViewBounds
                                                                  // keeps the image's aspect ratio within those caps.
                                                                  imageView.setMaxHeight(Utils.getScreenH(context) * 5);
                                                                  Utils.LoadPicUrl(context, data.materialUrl, imageView, "", "pic");
                                                              }
                                                          };
                                                      }
                        }, bannerImageIdList)
                                .setPointViewVisible(true)
                                .startTurning(2000)
                                .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // A banner item with an empty targetUrl ignores clicks.
                                        if (!TextUtils.isEmpty(bannerImageIdList.get(position).targetUrl)) {
                                            CommonUtils.BannerIntent(bannerImageIdList.get(position).targetUrl, getActivity());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register in onCreateView, so a destroyed view stops
        // receiving refresh, city and privacy events.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
