/*
 * Shows the users enrolled in one event and lets the operator set an enroll status for any of
 * them. onCreate reads the event id from the launching intent, binds the views, builds an empty
 * adapter, requests the enroll list and sets up the status picker. The list response replaces
 * enrollInfos and refreshes the adapter. Tapping a row opens the picker, and choosing an option
 * posts a new status for that row's enrollId; the local item is updated only once the server call
 * succeeds.
 */
package com.jalverio.partner.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.MovementsJoinAdapter;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.pickerview.OptionsPickerView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;

public class MovementsJoinActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    private MovementsJoinAdapter adapter;
    private OptionsPickerView optionsPickerView;
    private ArrayList<EventEnrollInfo> enrollInfos = new ArrayList<>();
    private String eventId;
    private ArrayList<String> statusList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_join);
        // eventId stays null if the intent has no such extra; getEnrollList reads it afterwards.
        eventId = getIntent().getStringExtra("eventId");
        ButterKnife.bind(this);
        initView();
        // initView must come first because the callbacks use adapter and list. The picker is
        // created right after, still inside onCreate, before any row can be tapped.
        getEnrollList();
        initOptionsPickerView();
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    private void getEnrollList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEnrollList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The field is replaced by the response's list rather than filled in place, so
                // upDataStatus indexes into this new list.
                enrollInfos = response.responseData.eventEnrollList;
                adapter.setArrayList(enrollInfos);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after the first load completes, so it does not
                // show while the request is pending.
                list.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On both failure paths the empty view is attached too, so the list shows nullView
                // instead of staying blank.
                list.setEmptyView(nullView);
                CommonUtils.onFailure(MovementsJoinActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                list.setEmptyView(nullView);
                CommonUtils.onFailure(MovementsJoinActivity.this, code, msg);
            }
        });
    }

    private void initView() {
        mTitle.setText("已报名用户");
        adapter = new MovementsJoinAdapter(this);
        adapter.setArrayList(enrollInfos);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The listener is replaced on every tap so that it captures the tapped position i;
                // a single picker instance is shared by all rows.
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // picker position maps to enroll status "1".."3"
                        switch (options1) {
                            case 0:
                                upDataStatus(i, "1");
                                break;
                            case 1:
                                upDataStatus(i, "2");
                                break;
                            case 2:
                                upDataStatus(i, "3");
                                break;
                        }
                        optionsPickerView.dismiss();
                    }
                });
                optionsPickerView.show();
            }
        });
    }

    /**
     * index is a list position from the item click. It must still be valid in enrollInfos when the
     * request is built and again when the response arrives, since onSuccess writes enrollStatus
     * back into the same position. For example, choosing the second picker option on row 4 sends
     * that row's enrollId with status "2". On success it sets row 4's enrollStatus to "2" and
     * redraws the list.
     */
    private void upDataStatus(final int index, final String enrollStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("enrollId", enrollInfos.get(index).enrollId);
        params.addFormDataPart("enrollStatus", enrollStatus);
        HttpRequestUtil.httpRequest(1, Api.upDateStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                enrollInfos.get(index).enrollStatus = enrollStatus;
                adapter.setArrayList(enrollInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(MovementsJoinActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initOptionsPickerView() {
        // These three entries are the picker's display labels, in the order that the switch in
        // onOptionsSelect maps back to status values.
        statusList.add("1");
        statusList.add("2");
        statusList.add("3");
        optionsPickerView = new OptionsPickerView<String>(this);
        optionsPickerView.setTitle("设置用户操作标志");
        optionsPickerView.setPicker(statusList);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);
    }
}
