/*
 * Shows the user's favorited products in a paged, pull-to-refresh list, with deleting and sharing
 * started from the list adapter. requestCollect fetches page pageNum with 10 items per page and
 * appends the results to items. Pull-down, a "delete" RefreshEvent and a successful delete each
 * reset to page 1 and clear items first, while load-more advances pageNum until a short page
 * clears isRefresh. Delete requests arrive as StatusEvents on EventBus, pass a confirmation dialog
 * and then call requestSingleDelete. Sharing stores the product details from the adapter callback,
 * requests storage permissions and then opens ShareDialog, whose in-app choice sends ShareInfo as
 * JSON to SharePatientActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏
 */
public class CollectionFragment extends Fragment implements CollectTimeAdapter.ShareGoodsListener, PermissionUtils.PermissionGrant,
        ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;

    /**
     * The page number is 1-based and is sent as curPage; it is raised before each load-more and
     * lowered again if that load fails.
     */
    int pageNum = 1;
    /**
     * True while more pages may exist; it is set false once a page returns fewer than 10 items,
     * and after that load-more only shows a toast. It becomes true again only through one of the
     * reset paths.
     */
    boolean isRefresh = true;
    /**
     * Holds every page loaded so far; the adapter is given this same list, so clearing it empties
     * the shown data once notifyDataSetChanged runs.
     */
    List<ProductInfo> items = new ArrayList<>();
    /**
     * Shared by the delete and share paths: the delete confirmation and shareGoods both overwrite
     * it, and requestSingleDelete and onShareInApp both read it.
     */
    String productId;
    CollectTimeAdapter collectTimeAdapter;
    /**
     * Both storage permissions are requested together before a share dialog is opened.
     */
    private static final String[] requestPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String shareContent;
    private String shareUrl;
    private String shareImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection, null);
        ButterKnife.bind(this, view);
        // The guard is needed because EventBus throws when an already-registered subscriber
        // registers again. Registration lasts until onDestroy, while onCreateView can run more
        // than once for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initView() {
        mBackgroudLl.setVisibility(View.GONE);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down resets paging and clears the list before fetching, so the first page
                // replaces the old data instead of being appended to it.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: pages of 10, 10 and then 4 items; the third response sets isRefresh
                // false, so the next load-more shows a toast and only closes the footer.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    // pageNum is raised before the request; if the request fails, onCollectFailed
                    // lowers it back so the same page is asked for again.
                    pageNum++;
                    requestCollect();
                }
            }
        });
        collectTimeAdapter = new CollectTimeAdapter(getActivity());
        collectTimeAdapter.setFrom(1);
        collectTimeAdapter.setType("delete");
        collectTimeAdapter.setListener(this);
        mCollectLv.setAdapter(collectTimeAdapter);
        // When items is empty, nullView is shown in place of the list.
        mCollectLv.setEmptyView(nullView);
        requestCollect();
    }

    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        // Only "delete" events open the dialog. position selects an entry in items, and choose
        // selects an entry in that entry's productFavoriteTimeList.
        if (event.getStatus().equals("delete")) {
            final int position = event.getPosition();
            final int choose = event.getChoose();
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该收藏?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The indices are applied to items when the user confirms, not when the dialog
                    // opens, so they refer to the list as it stands at that moment.
                    productId = items.get(position).productFavoriteTimeList.get(choose).productId;
                    requestSingleDelete();
                }
            });
            confirmDialog.show();
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("delete")) {
            pageNum = 1;
            isRefresh = true;
            items.clear();
            requestCollect();
        }
    }

    /**
     * Sends the productId stored by the delete confirmation; that field must be set before this is
     * called.
     */
    private void requestSingleDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.orderSingleDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), "收藏商品删除成功!");
                // After a delete, the list is reloaded from page 1 so the removed product
                // disappears and paging starts over.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getActivity(), "收藏商品删除失败");
            }
        });
    }

    private void requestCollect() {
        // A progress indicator is shown here; every outcome dismisses it, either directly on
        // success or through onCollectFailed.
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        // The page size must stay in step with the `< 10` check in onSuccess, which uses it to
        // detect the last page.
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("belongTo", "3");
        HttpRequestUtil.httpRequest(1, Api.orderCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page shorter than the page size is treated as the last one.
                if (response.responseData.myCollectionList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.myCollectionList);
                // Whether the accumulated list is non-empty is broadcast on EventBus as
                // refreshShow or refreshUnShow, for any subscriber that reacts to it.
                if (items.size() > 0) {
                    EventBus.getDefault().post(new RefreshEvent("refreshShow"));
                } else {
                    EventBus.getDefault().post(new RefreshEvent("refreshUnShow"));
                }
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                // Both finish calls are made because this response may answer either a pull-down
                // or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
            }

            @Override
            public void onDefeat(String code, String msg) {
                onCollectFailed();
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onCollectFailed();
            }
        });
    }

    /**
     * Example: a load-more from page 2 raises pageNum to 3; if that request fails, pageNum returns
     * to 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
     */
    private void onCollectFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        CommonUtils.dismiss(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so event handlers stop firing once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the share fields stored by shareGoods, so it must only run after that callback has set
     * them.
     */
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
    public void shareGoods(String productId, String shareContent, String shareUrl, String shareImage) {
        this.productId = productId;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled, the same code onPermissionGranted checks. If any
        // permission is refused, the app settings dialog is shown instead of sharing.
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
        // Results are forwarded to UMShareAPI so that the sharing library receives the outcome of
        // screens it started.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo info = new ShareInfo();
        info.id = productId;
        info.userId = AccountInfo.getInstance().loadAccount().userId;
        info.title = "产品";
        info.startId = "";
        info.logo = Utils.UrlWithHttp(shareImage);
        info.brief = shareContent;
        info.stype = "5";
        Gson gson = new Gson();
        String text = gson.toJson(info);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
