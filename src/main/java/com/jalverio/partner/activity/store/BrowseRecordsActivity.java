/*
 * Shows the user's product browsing history as a paged, pull-to-refresh list and lets the user
 * delete one record, delete all records, or share a product. Pages of 10 are fetched by
 * requestRecord and appended to items, with pageNum as the last page asked for and isRefresh as
 * the flag that more pages may exist. Delete requests come from a StatusEvent on EventBus or from
 * the right icon; each is confirmed in a dialog, then requestDelete runs and the list reloads from
 * page 1. Sharing stores the product details, asks for storage permissions, and opens the share
 * dialog once they are granted.
 */
package com.jalverio.partner.activity.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.patient.SharePatientActivity;
import com.jalverio.partner.adapter.CollectTimeAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.model.StatusEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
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
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrowseRecordsActivity extends BaseActivity implements CollectTimeAdapter.ShareGoodsListener, PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    /**
     * Last page requested. It starts at 1 and is rolled back by one after a failed load of a later
     * page, so the next load-more asks for the same page again.
     */
    int pageNum = 1;
    /**
     * True while more pages may exist. It is cleared when a page returns fewer than 10 items and
     * set again on refresh or after a delete. Load-more only sends a request while it is true.
     */
    boolean isRefresh = true;
    /**
     * Accumulates every page loaded since the last reset. The adapter is given this same list, and
     * the single-delete path indexes into it by position.
     */
    List<ProductInfo> items = new ArrayList<>();
    CollectTimeAdapter collectTimeAdapter;

    /**
     * Written by two flows: the record id to delete (empty for the delete-all path) or the product
     * ids from shareGoods, whichever ran last. Both requestDelete and onShareInApp read it.
     */
    String id;
    private String shareContent;
    private String shareUrl;
    private String shareImage;

    /**
     * Requested before the share dialog is shown.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Views must be bound before initView uses them, and the activity is registered here so
        // onStatusEvent receives events until onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的足迹");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);
        mEmptyTv.setText("您还没有浏览商品");
        // 刷新控件
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and clears the list before requesting, so the
                // response replaces the old rows instead of extending them.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestRecord();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: page 1 returns 10 items, so the flag stays true and pull-up requests
                // page 2. If page 2 returns 4 items, the flag turns false. The next pull-up only
                // shows the no-more-data toast and closes the footer.
                if (isRefresh) {
                    pageNum = pageNum + 1;
                    requestRecord();
                } else {
                    ToastUtil.show(BrowseRecordsActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                }
            }
        });
        collectTimeAdapter = new CollectTimeAdapter(this);
        collectTimeAdapter.setFrom(2);
        // The adapter's share action calls shareGoods on this activity.
        collectTimeAdapter.setListener(this);
        mCollectLv.setAdapter(collectTimeAdapter);
        // The ListView shows nullView whenever the adapter has no rows.
        mCollectLv.setEmptyView(nullView);
        // Loads page 1 on startup.
        requestRecord();
    }

    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        // Only delete events are handled. position selects the entry in items, and choose selects
        // the record inside that entry's productViewedTimeList.
        if (event.getStatus().equals("delete")) {
            final int position = event.getPosition();
            final int chooseIndex = event.getChoose();
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该记录?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is looked up from the current items list when the user confirms, not
                    // when the event arrives.
                    id = items.get(position).productViewedTimeList.get(chooseIndex).id;
                    requestDelete();
                }
            });
            confirmDialog.show();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认删除所有记录?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The empty id is what the delete-all path sends in place of a single
                        // record id.
                        id = "";
                        requestDelete();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Sends the current id together with the app id and user id. On success it reloads from page 1
     * with the flag reset. onDefeat hands its code and message to CommonUtils.onFailure, while
     * onFailure only shows the message.
     */
    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(BrowseRecordsActivity.this, "我的足迹删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestRecord();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(BrowseRecordsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(BrowseRecordsActivity.this, msg);
            }
        });

    }

    private void requestRecord() {
        // This progress indicator is dismissed in onSuccess and onFailure, and also when the
        // screen pauses.
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        // The page size must match the threshold of 10 in onSuccess, where a full page means more
        // may follow.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.browseRecords, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A short page, including an empty one, ends paging until the next refresh or
                // delete.
                if (response.responseData.productViewedList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.productViewedList);
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the request, so neither the
                // header nor the footer stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(BrowseRecordsActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Undoes the load-more increment so a retry asks for the same page; for example, a
                // failed page 3 sets pageNum back to 2, and the next pull-up requests 3 again.
                // Page 1 is never rolled back.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(BrowseRecordsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(BrowseRecordsActivity.this);
                ToastUtil.show(BrowseRecordsActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the share dialog from the fields that shareGoods filled in, with this activity
     * receiving its in-app and out-of-app callbacks. The window animation and full-screen layout
     * are applied after show.
     */
    private void share() {
        ShareDialog shareDialog = new ShareDialog(BrowseRecordsActivity.this);
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(shareContent);
        shareDialog.setUrl(shareUrl);
        shareDialog.setImageUrl(shareImage);
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(BrowseRecordsActivity.this, shareDialog);
    }

    @Override
    public void shareGoods(String productIds, String content, String url, String imageUrl) {
        id = productIds;
        this.shareContent = content;
        this.shareUrl = url;
        this.shareImage = imageUrl;
        // The dialog opens from onPermissionGranted or onRequestPermissionsResult, and both act
        // only on request code 100.
        PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // If any permission is denied, the app-settings dialog is shown instead of sharing.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                //成功
                share();
            } else {
                //失败
                PermissionUtils.showToAppSettingDialog(BrowseRecordsActivity.this);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            //成功
            share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK, so share flows started from the dialog can
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any progress indicator still showing when the screen leaves the foreground.
        CommonUtils.dismiss(this);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onShareInApp() {
        // Opens SharePatientActivity with the product described as a ShareInfo, serialized to JSON
        // under the text extra. Here id holds the product ids from shareGoods, and the image URL
        // is passed through Utils.UrlWithHttp.
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = id;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(shareImage);
        shareInfo.brief = shareContent;
        shareInfo.stype = "5";
        Gson gson = new Gson();
        String json = gson.toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    @Override
    public void onCancelOutApp() {

    }
}
