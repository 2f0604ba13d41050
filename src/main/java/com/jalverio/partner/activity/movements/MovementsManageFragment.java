/*
 * Lists the current user's events of one type, read from the "tag" argument, with pull-to-refresh
 * and an empty view. onCreateView binds the views, sets up the refresh header, registers on the
 * default EventBus and starts the first load. getData is then called again on pull-down and
 * whenever an "addEvents" RefreshEvent arrives. Tapping a row opens MovementsDetailActivity with
 * the tag and that row's eventId. The EventBus registration spans onCreateView to onDestroyView,
 * so bus-driven reloads happen only while the view exists.
 */
package com.jalverio.partner.activity.movements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.MovementsManageAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovementsManageFragment extends Fragment {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    private MovementsManageAdapter adapter;
    private ArrayList<EventsInfo> arrayList = new ArrayList<>();
    private int tag;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, tag stays 0, and getData then sends 0 as the type.
            tag = getArguments().getInt("tag", 0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_manage, null);
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more is turned off because getData has no paging parameter and replaces the whole
        // list on each call.
        refreshLayout.setEnableLoadmore(false);
        // This register pairs with the unregister in onDestroyView. EventBus rejects a second
        // register of the same subscriber, so the two calls must stay balanced when the view is
        // re-created.
        EventBus.getDefault().register(this);
        initView();
        getData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MovementsDetailActivity.class);
                intent.putExtra("tag",tag);
                // Position i indexes arrayList directly, which matches the adapter's rows because
                // the adapter is given this same list.
                intent.putExtra("eventId", arrayList.get(i).eventId);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        adapter = new MovementsManageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }


    private void getData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", tag);
        HttpRequestUtil.httpRequest(1, Api.getEventsList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing and then adding keeps the list object the adapter was given, so a
                // refresh replaces rows rather than appending them.
                arrayList.clear();
                arrayList.addAll(response.responseData.eventsList);
                adapter.setArrayList(arrayList);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The refresh spinner is stopped on every outcome; the toast is skipped when the
                // fragment is no longer attached to an activity.
                refreshLayout.finishRefresh();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Other event types posted on the same bus are ignored.
        if (event.getType().equals("addEvents")) {
            getData();
        }
    }
}
