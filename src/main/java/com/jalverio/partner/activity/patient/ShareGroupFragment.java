/*
 * Loads the current user's chat groups into a list and tells the host activity when a group is
 * chosen. onAttach requires the host to implement FragmentInteraction. onCreateView binds the
 * list, builds the adapter and only then starts the request, whose success callback copies
 * groupList into imGroupInfos and refreshes the adapter. A selection goes from ShareGroupAdapter's
 * onGroup callback straight to the host's process().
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.ShareGroupAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupFragment extends Fragment implements ShareGroupAdapter.OnSelectGroupListener {

    List<IMGroupInfo> imGroupInfos = new ArrayList<>();
    private ShareGroupAdapter adapter;
    private FragmentInteraction listterner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind list before initView, because initView sets the adapter on it.
        View view = inflater.inflate(R.layout.fragment_share_patient, null);
        ButterKnife.bind(this, view);
        initView();
        // The request starts after initView, because its success callback uses adapter.
        getMyGroup();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentInteraction is rejected here, so listterner is
        // set whenever onGroup can run.
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException(
                    "activity must implements FragmentInteraction");
        }
    }

    private void getMyGroup() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The existing list is cleared and refilled item by item, so imGroupInfos stays
                // the same object the adapter was given.
                imGroupInfos.clear();
                for (int i = 0; i < loginResponse.responseData.groupList.size(); i++) {
                    imGroupInfos.add(loginResponse.responseData.groupList.get(i));
                }
                adapter.setGroupInfos(imGroupInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // when there is no context to show it in.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDefeat(String accout, String psw) {
            }
        });
    }

    @BindView(R.id.list)
    ListView list;

    private void initView() {
        adapter = new ShareGroupAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    public interface FragmentInteraction {
        void process();
    }

    @Override
    public void onGroup() {
        // No group data goes with the call; the host's process() gets only the signal that a group
        // was chosen.
        listterner.process();
    }
}
