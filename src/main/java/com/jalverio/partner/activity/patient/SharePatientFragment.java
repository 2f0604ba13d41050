/*
 * Shows the logged-in user's activated doctors in a list so that some can be picked for sharing,
 * and reports each pick to the hosting activity. getInstance stores belongTo in the arguments, and
 * onCreateView binds the views and runs initView, which reads belongTo back and creates the
 * adapter. getDoctor then fetches the list and hands it to that adapter, so initView must run
 * first. The adapter calls onPatient on a selection, which forwards to the host's process;
 * onAttach requires the host to implement FragmentInteraction.
 */
package com.jalverio.partner.activity.patient;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.SharePatientAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class SharePatientFragment extends Fragment implements SharePatientAdapter.OnSelectPatientListener {
    private FragmentInteraction listterner;
    @BindView(R.id.list)
    ListView list;
    private SharePatientAdapter adapter;
    private String belongTo;
    private List<DoctorInfo> doctorInfos = new ArrayList<>();

    public SharePatientFragment() {

    }

    /**
     * Passing belongTo through arguments lets the value survive when the system recreates the
     * fragment.
     */
    public static SharePatientFragment getInstance(String belongTo) {
        SharePatientFragment sharePatientFragment = new SharePatientFragment();
        Bundle args = new Bundle();
        args.putString("belongTo", belongTo);
        sharePatientFragment.setArguments(args);
        return sharePatientFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_share_patient, null);
        ButterKnife.bind(this, inflate);
        initView();
        getDoctor();
        return inflate;

    }

    /**
     * 获取我的医生列表
     */
    private void getDoctor() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("flag", "2");
        params.addFormDataPart("uid", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("actived", "1");//是否激活
        // On success the adapter receives the response list and redraws; on failure or defeat the
        // list is left unchanged.
        HttpRequestUtil.httpRequest(1, Api.getDoctorList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                doctorInfos.clear();
                doctorInfos = loginResponse.responseData.list;
                adapter.setPatientInfos(doctorInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    private void initView() {
        // Without arguments, for example when created through the no-argument constructor,
        // belongTo stays null and the adapter receives null.
        if (getArguments() != null) {
            belongTo = getArguments().getString("belongTo");
        }
        adapter = new SharePatientAdapter(getActivity());
        adapter.setListener(this);
        adapter.setBelongTo(belongTo);
        list.setAdapter(adapter);
    }


    @Override
    public void onPatient() {
        listterner.process();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host without the interface fail on attach instead of at the first
        // selection.
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    public interface FragmentInteraction {
        void process();
    }
}
