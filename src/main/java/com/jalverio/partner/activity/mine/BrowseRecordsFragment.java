/*
 * Loads the user's browse history page by page from Api.browseRecords into items, a list shared
 * with the CollectTimeAdapter. Pull-to-refresh, the "deleteRecords" event and a successful single
 * delete all go through reload, which resets the page and the end flag before asking again. Delete
 * requests arrive from the rows as StatusEvents and are ignored unless delete mode is on. Sharing
 * a product first stores its details in fields, then asks for storage permission, and only then
 * opens the share dialog, which can also forward to SharePatientActivity.
 */
package com.jalverio.partner.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.patient.SharePatientActivity;
import com.jalverio.partner.adapter.CollectTimeAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹 tab of CollectionRecordsActivity: the products viewed, by day, 10 days a page. The host's
 * delete button puts the rows in delete mode ("deleteSelectRecords") and takes them out again
 * ("deleteSelectRecordsSure"); in delete mode a row's delete removes that record after a
 * confirmation. "deleteRecords" (all deleted) reloads.
 */
public class BrowseRecordsFragment extends Fragment implements CollectTimeAdapter.ShareGoodsListener, PermissionUtils.PermissionGrant,
        ShareDialog.OnShareInAppListener {
    /**
     * Storage permissions requested before the share dialog opens.
     */
    private static final String[] requestPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private SmartRefreshLayout refreshLayout;
    private CollectTimeAdapter collectTimeAdapter;
    private final List<ProductInfo> items = new ArrayList<>();
    /**
     * The 1-based page number sent as curPage; load-more raises it and reload resets it.
     */
    private int pageNum = 1;
    /**
     * True means more pages may remain; it turns false once a page returns fewer than 10 items,
     * and then load-more stops sending requests.
     */
    private boolean isRefresh = true;
    /**
     * True while the host has put the rows in delete mode; onStatusEvent acts only when it is set.
     */
    private boolean isSelect;
    /**
     * Details of the product last chosen for sharing, held across the permission request for share
     * and onShareInApp.
     */
    private String productId, shareContent, shareUrl, shareImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection, null);
        // Registered in onCreateView and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        view.findViewById(R.id.m_backgroud_ll).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.m_empty_tv)).setText("您还没有浏览商品");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page only while isRefresh says more may exist;
                // otherwise it shows a toast and closes the footer at once.
                if (isRefresh) {
                    pageNum++;
                    requestRecord();
                } else {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadmore();
                }
            }
        });
        collectTimeAdapter = new CollectTimeAdapter(getActivity());
        collectTimeAdapter.setFrom(2);
        collectTimeAdapter.setListener(this);
        ListView listView = (ListView) view.findViewById(R.id.m_collect_lv);
        listView.setAdapter(collectTimeAdapter);
        listView.setEmptyView(view.findViewById(R.id.null_view));
        // The first page is requested as soon as the view is built.
        requestRecord();
        return view;
    }

    /**
     * The list is cleared and the page reset before the request, so the response appends to an
     * empty list instead of duplicating rows.
     */
    private void reload() {
        pageNum = 1;
        isRefresh = true;
        items.clear();
        requestRecord();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("deleteSelectRecords") || event.getType().equals("deleteSelectRecordsSure")) {
            // Only "deleteSelectRecords" turns delete mode on, and "deleteSelectRecordsSure" turns
            // it off; the adapter then redraws its rows with type "delete" or the empty type.
            isSelect = event.getType().equals("deleteSelectRecords");
            collectTimeAdapter.setType(isSelect ? "delete" : "");
            collectTimeAdapter.notifyDataSetChanged();
        } else if (event.getType().equals("deleteRecords")) {
            reload();
        }
    }

    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        // Any status other than "delete", or any status outside delete mode, is ignored.
        if (!isSelect || !event.getStatus().equals("delete")) {
            return;
        }
        // position picks the day entry in items and choose picks the record within that day's
        // productViewedTimeList; the record's id is captured as final for the dialog callback.
        final String id = items.get(event.getPosition()).productViewedTimeList.get(event.getChoose()).id;
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setCaption("提示");
        confirmDialog.setMessage("确认删除该记录?");
        confirmDialog.setNegativeButton("取消", null);
        confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only on confirm; cancel just closes the dialog.
                requestDelete(id);
            }
        });
        confirmDialog.show();
    }

    private void requestDelete(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), "我的足迹删除成功!");
                // Reloads from page 1 so that the list matches the server after the removal.
                reload();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getActivity(), "删除失败,请稍后重试");
            }
        });
    }

    private void requestRecord() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.browseRecords, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A short page marks the end. With pageSize 10, a page of 7 sets isRefresh false;
                // a page of exactly 10 leaves it true, so one more request may come back empty.
                if (response.responseData.productViewedList.size() < 10) {
                    isRefresh = false;
                }
                // Results are appended, so a load-more page lands after the earlier ones; the same
                // list object is handed to the adapter each time.
                items.addAll(response.responseData.productViewedList);
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                // Both the refresh and the load-more indicators are closed, whichever one started
                // the request; the failure branches do the same.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void shareGoods(String productId, String content, String url, String imageUrl) {
        this.productId = productId;
        this.shareContent = content;
        this.shareUrl = url;
        this.shareImage = imageUrl;
        // Storage permission comes first; the dialog opens only when a permission callback arrives
        // with request code 100.
        PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(), this);
    }

    private void share() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(shareContent);
        shareDialog.setUrl(shareUrl);
        shareDialog.setImageUrl(shareImage);
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(getActivity(), shareDialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled; a denial leads to the app settings dialog.
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK receives the outcome of a share
        // it launched.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInApp() {
        // Sharing inside the app sends the stored product to SharePatientActivity as a ShareInfo
        // serialized to JSON in the "text" extra, with title "产品" and stype "5" fixed for
        // products.
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo info = new ShareInfo();
        info.id = productId;
        info.userId = AccountInfo.getInstance().loadAccount().userId;
        info.title = "产品";
        info.startId = "";
        info.logo = Utils.UrlWithHttp(shareImage);
        info.brief = shareContent;
        info.stype = "5";
        intent.putExtra("text", new Gson().toJson(info));
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {
    }

    @Override
    public void onCancelOutApp() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
