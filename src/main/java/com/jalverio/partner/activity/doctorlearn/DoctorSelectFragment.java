/*
 * A fragment created through getInstance with a project id, which it stores in its arguments and
 * reads back in onCreate. onCreateView inflates the list layout, binds the views and sets up the
 * adapter, empty view and refresh header and footer. It then posts a doctor-list request for the
 * first page of ten, carrying the logged-in user's ids. The request callbacks leave the list and
 * labels untouched.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.DoctorSelectAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class DoctorSelectFragment extends Fragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.number_tv)
    TextView numberTv;

    private String projectId;
    private DoctorSelectAdapter adapter;
    private HashMap<String, Boolean> hashMap = new HashMap<>();
    /**
     * Sent as curPage. Nothing in this class changes it from 1.
     */
    private int page = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without getInstance, and projectId then
        // stays null.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
        }
    }

    /**
     * Putting the id in the arguments Bundle rather than a field lets the framework restore it
     * when the fragment is recreated.
     */
    public static DoctorSelectFragment getInstance(String projectId) {
        DoctorSelectFragment essaySelectFragment = new DoctorSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        essaySelectFragment.setArguments(bundle);
        return essaySelectFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_essay_select, null);
        // Binding has to happen before initView, which uses every bound field.
        ButterKnife.bind(this, view);
        initView();
        getDoctor();
        return view;
    }

    private void initView() {
        numberTv.setText("全选");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        adapter = new DoctorSelectAdapter(getActivity());
        listView.setAdapter(adapter);
        // With the empty view set, nullView shows while the adapter has no rows.
        listView.setEmptyView(nullView);
    }

    //网络请求
    private void getDoctor() {
        RequestParams params = new RequestParams();
        //判断是否登录
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("partnerId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        // Unlike the activity's request, this one sends paging values: page 1 with a page size of
        // 10.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("projectId", projectId);
        HttpRequestUtil.httpRequest(1, Api.getDoctorListByPartnerId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }
}
