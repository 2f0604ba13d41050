/*
 * Shows a paged list of records fetched for the stored account and one flag value, and lets the
 * user open a record or send a repeat invitation. requestRecord is the single loader:
 * pull-to-refresh, load-more, a RefreshEvent and a successful invitation all set pageNum and then
 * call it. Each request captures the page number it sends, and the success and failure handlers
 * compare it with pageNum, so only the newest request changes the list and the page state. items
 * is the shared backing list that the click, invite and adapter code all read by position.
 */
package com.jalverio.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.companymanage.DoctorPatientActivity;
import com.jalverio.partner.adapter.RecordAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.OnStatusListenner;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordFragment extends Fragment {

    @BindView(R.id.m_record_lv)
    ListView mRecordLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    RecordAdapter recordAdapter;
    /**
     * Next page to request, counted from 1. Load-more raises it by one, and a failed later page
     * lowers it back.
     */
    int pageNum = 1;
    /**
     * Used as a more-pages flag. It is set true whenever loading restarts at page 1, and set false
     * once a page returns fewer than 20 rows.
     */
    boolean isRefresh = true;
    private String flag;
    /**
     * Holds every loaded page in order. Positions from the list view and adapter callbacks index
     * into it.
     */
    List<DoctorInfo> items = new ArrayList<>();

    /**
     * The only code that sets the flag argument. A fragment built without it has no arguments for
     * onCreateView to read.
     */
    public static RecordFragment getIntance(String flag){
        RecordFragment recordFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag",flag);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record,null);
        ButterKnife.bind(this,view);
        // flag is read before initView so that the first requestRecord already sends it.
        flag = getArguments().getString("flag");
        // Registered once per created view and unregistered in onDestroyView, which keeps the two
        // calls paired when the view is rebuilt.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a full page of 20 arrives, so the scroll listener cannot
        // trigger it before the first response.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                requestRecord();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short last page no request is made. Otherwise the next page is fetched,
                // e.g. pageNum 2 becomes 3.
                if(!isRefresh){
                    ToastUtil.show(getActivity(),"没有数据了!");
                }else {
                    pageNum+=1;
                    requestRecord();
                }
            }
        });
        mRecordLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // True once the last row is on screen, e.g. first 15 + visible 5 >= total 20.
                // isEnableLoadmore gates it, so a short final page or an empty list (0 + 0 >= 0)
                // does not keep triggering loads.
                if(firstItem + visibleItem >= totalItem&& refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
        mRecordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DoctorPatientActivity.class);
                intent.putExtra("doctorUid",items.get(position).userId);
                intent.putExtra("doctorName",items.get(position).name);
                startActivity(intent);
            }
        });
        recordAdapter = new RecordAdapter(getActivity());
        recordAdapter.setOnStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, final int position) {
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("是否再次邀请 "+items.get(position).name+"?");
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestInvitation(position);
                    }
                });
                dialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        mRecordLv.setAdapter(recordAdapter);
        requestRecord();
    }

    @Subscribe
    public void onRefresh(RefreshEvent event){
        // Only these two event types cause a reload from page 1. Other types are ignored.
        if(event.getType().equals("DoctorChange")||event.getType().equals("changePharmaceutical")){
            pageNum = 1;
            isRefresh = true;
            requestRecord();
        }
    }

    private void requestInvitation(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name",items.get(position).name);
        params.addFormDataPart("mobile",items.get(position).mobile);
        params.addFormDataPart("addCount",items.get(position).addCount);
        // addLastTime is sent only when it is non-empty. The other fields are always added.
        if(!TextUtils.isEmpty(items.get(position).addLastTime)){
            params.addFormDataPart("addLastTime",items.get(position).addLastTime);
        }
        params.addFormDataPart("invitationName",items.get(position).invitationName);
        params.addFormDataPart("sCode",items.get(position).sCode);
        params.addFormDataPart("flag", flag);
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // After a successful invitation the list is fetched again from page 1, and then
                // the invite dialog opens.
                pageNum = 1;
                isRefresh = true;
                requestRecord();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(),errorCode+"",msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(),code+"",msg);
            }
        });
    }

    private void requestRecord() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("flag", flag);
        params.addFormDataPart("inviterUid", AccountInfo.getInstance().loadAccount().userId);
        // Captured so the callbacks know which page this response answers, even if pageNum changes
        // while the request is in flight.
        final int page = pageNum;
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", "20");
        HttpRequestUtil.httpRequest(1, Api.getAddRecord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A response for a page that is no longer the current one is dropped.
                if(page != pageNum){
                    return;
                }
                // Example: a pull-to-refresh during a page 2 load sets pageNum to 1. The page 2
                // reply is then dropped, and only the page 1 reply clears and refills items.
                if(page == 1){
                    items.clear();
                }
                // A page with fewer than 20 rows is taken as the last one. For example, 20 rows
                // keep load-more on, while 7 rows turn it off.
                if(response.responseData.list.size()<20){
                    isRefresh = false;
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }
                items.addAll(response.responseData.list);
                recordAdapter.setItems(items);
                recordAdapter.notifyDataSetChanged();
                // Both are finished because this handler serves either gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The list view shows nullView whenever the adapter is empty.
                mRecordLv.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRecordFailed(page);
                CommonUtils.onFailure(getActivity(),errorCode+"",msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRecordFailed(page);
                CommonUtils.onFailure(getActivity(),code+"",msg);
            }
        });
    }

    /**
     * Undoes the page advance for a failed later page so the next load-more asks for it again. For
     * example, page 3 failing sets pageNum to 2, and load-more then requests 3. A failed page 1
     * leaves pageNum at 1, and a stale failure changes nothing.
     */
    private void onRecordFailed(int page) {
        if(page != pageNum){
            return;
        }
        if(page > 1){
            pageNum = page - 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
