/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and returns the tapped
 * address to the caller. requestAddr fetches the list at creation, on each pull-down, and on
 * resume whenever the shared Global.isBack flag is set; each successful fetch replaces items and
 * the adapter's data. A tap marks that position in the status map shared with the adapter, puts
 * the chosen AddrInfo into the launching intent as "result", sets RESULT_OK and finishes. The
 * right-hand "manage" text opens AddressActivity, and the back image finishes without setting a
 * result.
 */
package com.jalverio.partner.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.ChooseAddrAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

@SuppressLint("WrongConstant")
public class ChooseAddressActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the intent that launched this screen; the chosen address is added to it and sent
     * back, so the caller also gets back whatever extras it passed in.
     */
    Intent intent;

    ChooseAddrAdapter chooseAddrAdapter;
    /**
     * Stays null until the first successful fetch; OnItemsClick indexes into it, so it must be the
     * same list the adapter shows.
     */
    List<AddrInfo> items;
    /**
     * Maps each position to whether it is selected; after a tap, only the tapped position is true.
     * The adapter is handed this same map by reference.
     */
    HashMap<Integer, Boolean> status = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must happen before initView, which writes to the bound views straight away.
        ButterKnife.bind(this);
        intent = getIntent();
        initView();
    }

    private void initView() {
        mTitleTv.setText("选择收货地址");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("管理");
        chooseAddrAdapter = new ChooseAddrAdapter(this);
        mAddressLv.setAdapter(chooseAddrAdapter);
        // The first load is started directly, and onRefresh only configures the layout, so it is
        // later pull-downs that call requestAddr again.
        requestAddr();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the shared flag by resetting it before reloading, so there is one reload each
        // time the flag is raised.
        if (Global.isBack) {
            Global.isBack = false;
            requestAddr();
        }
    }

    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more is turned off because the request sends no page parameters, so only pull-down
        // reloading is offered.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestAddr();
            }
        });
    }

    @OnItemClick(R.id.m_address_lv)
    public void OnItemsClick(int position) {
        // Every key already in the map is reset to false before the tapped position is set.
        // Example: after taps on 2 and then 0, the map is {2=false, 0=true}.
        for (int key : status.keySet()) {
            status.put(key, false);
        }
        status.put(position, true);
        chooseAddrAdapter.status = status;
        chooseAddrAdapter.notifyDataSetChanged();
        String search = "{\"provinceId\":\"" + items.get(position).provinceId + "\"," +
                "\"cityId\":\"" + items.get(position).cityId + "\"," +
                "\"areaId\":\"" + items.get(position).areaId + "\"," +
                "\"address\":\"" + items.get(position).address + "\"," +
                "\"receiver\":\"" + items.get(position).receiver + "\"," +
                "\"mobile\":\"" + items.get(position).mobile + "\"," +
                "\"mapLat\":\"" + items.get(position).mapLat + "\"," +
                "\"mapLon\":\"" + items.get(position).mapLon + "\"}";
        Log.e("111111111111", "seach11111111===" + search);
        // AddrInfo is passed as an object extra, so it must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("result", items.get(position));
        // The caller reads the chosen address from the "result" extra of this intent.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // This is a fresh local intent, separate from the field that carries the result back.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Finishing without calling setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
            case R.id.m_right_tv:
                intent.setClass(this, AddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the saved account's userId to the address endpoint; each of the three outcomes ends
     * the refresh animation, so a pull-down never stays spinning.
     */
    private void requestAddr() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addrManage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list is replaced rather than appended to, so repeated fetches do not
                // duplicate addresses.
                items = response.responseData.deliveryAddressList;
                chooseAddrAdapter.setItems(items);
                chooseAddrAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                // Once the empty view is attached, the ListView shows nullView in place of itself
                // whenever the fetched list is empty.
                mAddressLv.setEmptyView(nullView);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // A server-reported error and a request failure are handled alike: stop the
                // refresh animation and show the message.
                refreshLayout.finishRefresh();
                Toast.makeText(ChooseAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                Toast.makeText(ChooseAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
