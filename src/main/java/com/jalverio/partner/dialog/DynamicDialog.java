/*
 * Shows a full-width popup with a pull-to-refresh list of dynamic-track entries, loaded ten per
 * page from Api.getDynamicTrack. The constructor inflates and binds the layout and then requests
 * page 1. Refresh resets page to 1 and load-more increments it, each before calling getDynamic.
 * Each success appends to guideInfos, clearing it first on page 1, and hands the whole list to the
 * adapter; each failure goes through onPageFailed, which rolls the page back. Tapping the open
 * layout closes the popup and then notifies the OnDynamicListener.
 */
package com.jalverio.partner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.DynamicHomeAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DynamicDialog extends PopupWindow {
    private OnDynamicListener listener;
    @BindView(R.id.open_layout)
    LinearLayout openLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    private Context context;
    private DynamicHomeAdapter dynamicAdapter;
    /**
     * The 1-based page number sent as curPage. It is changed before a request is sent and rolled
     * back if that request fails.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far; the adapter is given this same list on each success.
     */
    private List<GuideInfo> guideInfos;

    public DynamicDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_dynamic, null);
        guideInfos = new ArrayList<>();
        // Binding must come before refreshLayout and listView are used below, because those fields
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        dynamicAdapter = new DynamicHomeAdapter(context);
        listView.setAdapter(dynamicAdapter);
        // The first page is requested from the constructor, before the refresh listeners are
        // attached and before the popup is shown.
        getDynamic();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getDynamic();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            getDynamic();
        });
        openLayout.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null) {
                listener.onDynamic();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Semi-transparent black backdrop: the alpha byte 0xb0 is 176 of 255.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    public void setListener(OnDynamicListener listener) {
        this.listener = listener;
    }

    private void getDynamic() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        // inviterUid is sent only when a stored account has a non-empty userId; otherwise the
        // request carries only the paging fields.
        if (AccountInfo.getInstance().loadAccount() != null
                && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            params.addFormDataPart("inviterUid", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getDynamicTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list, so a pull-to-refresh does not duplicate rows; later
                // pages are appended.
                if (page == 1) {
                    guideInfos.clear();
                }
                guideInfos.addAll(response.responseData.userAddList);
                dynamicAdapter.setGuideInfos(guideInfos);
                dynamicAdapter.notifyDataSetChanged();
                // Both finish calls run, so whichever gesture started the request stops its
                // indicator.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int error_code, String msg) {
                onPageFailed(msg);
            }

            @Override
            public void onDefeat(String error, String msg) {
                onPageFailed(msg);
            }
        });
    }

    private void onPageFailed(String msg) {
        // Undoes the load-more increment: if page 3 fails, page returns to 2 and the next
        // load-more asks for 3 again. Page 1 is never pushed below 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // An empty message shows no toast; the indicators are still stopped as failed.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnDynamicListener {
        void onDynamic();
    }
}
