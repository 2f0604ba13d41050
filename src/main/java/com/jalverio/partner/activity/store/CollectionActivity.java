/*
 * Shows the signed-in user's favourited products in a paged pull-to-refresh list, and lets the
 * user delete one entry, clear all entries, or share an entry. requestCollect appends one page of
 * ten to items. Pull-to-refresh and a successful delete each reset to page 1, clear the list and
 * fetch again. A single delete starts from a "delete" StatusEvent received over EventBus and a
 * confirm dialog. Sharing stores the product's details, asks for storage permissions, and only
 * then opens ShareDialog.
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

/**
 * The adapter calls shareGoods, PermissionUtils calls onPermissionGranted, and ShareDialog calls
 * onShareInApp, so each interface feeds one step of the share flow.
 */
public class CollectionActivity extends BaseActivity implements CollectTimeAdapter.ShareGoodsListener, PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * This is the 1-based page sent as curPage. Load-more increments it before requesting, a
     * failed request rolls it back, and every reset sets it to 1.
     */
    int pageNum = 1;
    /**
     * This flag means "more pages may exist". It is cleared when a page returns fewer than 10
     * items and set again on every reset to page 1.
     */
    boolean isRefresh = true;
    /**
     * This list accumulates all loaded pages and is the same list handed to the adapter, so the
     * positions in delete events index into it.
     */
    List<ProductInfo> items = new ArrayList<>();
    CollectTimeAdapter collectTimeAdapter;
    /**
     * This field is shared by several flows: the single-delete confirm sets it, clear-all sets it
     * to "", shareGoods sets it, and onShareInApp reads it.
     */
    String productId;
    private String shareContent, shareUrl, shareImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy, so delete events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的收藏");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging. For example, after three pages (30 items), pulling
                // down sets page 1, empties the list and fetches the first 10 again.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short page no request is sent; the toast is shown and the load-more
                // animation is ended so it does not keep spinning.
                if (!isRefresh) {
                    ToastUtil.show(CollectionActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestCollect();
                }

            }
        });
        collectTimeAdapter = new CollectTimeAdapter(CollectionActivity.this);
        collectTimeAdapter.setFrom(1);
        collectTimeAdapter.setListener(this);
        mCollectLv.setAdapter(collectTimeAdapter);
        // The ListView shows nullView whenever the adapter has no rows, such as after clear-all or
        // an empty first page.
        mCollectLv.setEmptyView(nullView);
        requestCollect();
    }


    @Subscribe
    public void onStatusEvent(final StatusEvent event) {
        // Only the "delete" status opens the confirm dialog; events with any other status are
        // ignored.
        if (event.getStatus().equals("delete")) {
            final int position = event.getPosition();
            final int choose = event.getChoose();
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
                    // position selects a group in items and choose selects an entry in that
                    // group's productFavoriteTimeList. Both are resolved when the user confirms,
                    // against the list as it is at that moment.
                    productId = items.get(position).productFavoriteTimeList.get(choose).productId;
                    requestSingleDelete();
                }
            });
            confirmDialog.show();
        }

    }


    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        // Both the back icon and the delete icon are bound to this handler, so the action is
        // chosen by view id.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                //清空收藏
                final ConfirmDialog confirmDialog = new ConfirmDialog(CollectionActivity.this);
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
                        // requestDelete sends only appid and userId, so clearing acts on all of
                        // the user's favourites whatever productId holds.
                        productId = "";
                        requestDelete();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    //删除
    private void requestSingleDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.orderSingleDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // On success the list is rebuilt from page 1 so that it matches the server after
                // the removal.
                ToastUtil.show(CollectionActivity.this, "收藏商品删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onFailure(int r, String error) {
                ToastUtil.show(CollectionActivity.this, error);
            }

            @Override
            public void onDefeat(String errorCode, String error) {
                // Errors that carry an error code go to a shared handler instead of a plain toast.
                CommonUtils.onFailure(CollectionActivity.this,errorCode, error);
            }
        });
    }

    // 清空
    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.orderDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionActivity.this, "收藏商品删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onFailure(int r, String error) {
                ToastUtil.show(CollectionActivity.this, error);
            }

            @Override
            public void onDefeat(String errorCode, String error) {
                CommonUtils.onFailure(CollectionActivity.this,errorCode, error);
            }
        });
    }

    //查询收藏信息
    private void requestCollect() {
        // The progress indicator is dismissed in onSuccess and onFailure.
        CommonUtils.loadProgress(CollectionActivity.this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The page size is fixed at "10", which is the same number that onSuccess compares against
        // to decide whether more pages remain.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.orderCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // For example, a page of 7 clears the flag, so the next load-more only shows the
                // toast. A page of exactly 10 leaves the flag set, and one more request may then
                // return nothing.
                if(response.responseData.myCollectionList.size()<10){
                    isRefresh = false;
                }
                // New results are appended, not replaced, so earlier pages stay visible; each
                // reset path clears the list before requesting.
                items.addAll(response.responseData.myCollectionList);
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                // Both finish calls run because this request may have been started by refresh, by
                // load-more, or by neither.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(CollectionActivity.this);
            }

            @Override
            public void onFailure(int r, String error) {
                // Undoing the increment makes the next load-more ask for the same page again; page
                // 1 is never decremented below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(CollectionActivity.this);
            }

            @Override
            public void onDefeat(String errorCode, String error) {
                CommonUtils.onFailure(CollectionActivity.this,errorCode, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These storage permissions must be granted before the share dialog opens.
     */
    private static final String[] requestPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The dialog is built from the fields set in shareGoods, so share must run after those fields
     * are stored.
     */
    private void share() {
        ShareDialog shareDialog = new ShareDialog(CollectionActivity.this);
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(shareContent);
        shareDialog.setUrl(shareUrl);
        shareDialog.setImageUrl(shareImage);
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, shareDialog);
    }

    @Override
    public void shareGoods(String productIds, String content, String url, String image) {
        // The arguments are stored in fields because the dialog opens later, from a permission
        // callback, not from this call.
        productId = productIds;
        shareContent = content;
        shareUrl = url;
        shareImage = image;
        // The dialog opens from onPermissionGranted or from onRequestPermissionsResult, and both
        // act only on request code 100.
        PermissionUtils.requestMultiPermissions(requestPermissions, CollectionActivity.this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // If any permission is refused, the app-settings dialog is shown instead of the share
            // dialog.
            if (!PermissionUtils.verifyPermissions(grantResults)) {
                PermissionUtils.showToAppSettingDialog(CollectionActivity.this);
            } else {
                share();
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the Umeng share API so that results from external
        // share targets reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInApp() {
        // In-app sharing serialises a ShareInfo to JSON and passes it to SharePatientActivity as
        // the "text" extra.
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = productId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(shareImage);
        shareInfo.brief = shareContent;
        shareInfo.stype = "5";
        Gson gson = new Gson();
        String text = gson.toJson(shareInfo);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    /**
     * Left empty: this screen does nothing after an external share or its cancellation.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }

}
