/*
 * Lists the user's delivery addresses with pull-to-refresh and lets the user add an address,
 * toggle an address's default flag, or delete one after confirming. initView wires the refresh
 * layout, the adapter's choose and delete callbacks and the add button, then loads the list
 * through requestAddr. The toggle in requestUpdata and the delete in requestDelete both reload the
 * list through requestAddr on success. onResume also reloads when the shared Global.isBack flag is
 * set. The items, addrId and isDefault fields carry state from the adapter callbacks into the
 * request methods.
 */
package com.jalverio.partner.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.AddressAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AddressActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    AddressAdapter addressAdapter;
    /**
     * The last list returned by the server; choose indexes into it, so positions match the
     * adapter's rows because the adapter is given this same list.
     */
    List<AddrInfo> items;
    /**
     * Set by the choose callback just before requestUpdata, which reads them to build its request.
     */
    String addrId, isDefault;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("地址管理");
        mRightTv.setText("添加地址");
        mRightTv.setVisibility(View.VISIBLE);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is used; the list comes back whole from one request with no
        // paging parameters, so load-more stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestAddr();
            }
        });
        addressAdapter = new AddressAdapter(this);
        addressAdapter.setOnChooseListenner(new AddressAdapter.OnChooseListenner() {
            @Override
            public void choose(int position) {
                addrId = items.get(position).deliveryAddrId;
                // Flips the flag: an address whose beDefault is "0" is sent with "1", and any
                // other value, such as "1", is sent with "0"; the list reloads once the server
                // accepts the change.
                if (items.get(position).beDefault.equals("0")) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
                requestUpdata();
            }
        });
        addressAdapter.setOnDeleteListenner(new AddressAdapter.OnDeleteListenner() {
            @Override
            public void delete(final String id) {
                // Deletion asks first; the id captured by this callback reaches requestDelete only
                // through the positive button.
                final ConfirmDialog confirmDialog = new ConfirmDialog(AddressActivity.this);
                confirmDialog.setMessage("是否确定删除该地址?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelete(id);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        mAddressLv.setAdapter(addressAdapter);
        requestAddr();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is shared app-wide state; it is reset before reloading so that one return to
        // this screen triggers only one reload.
        if(Global.isBack){
            Global.isBack = false;
            requestAddr();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                // Opens the edit screen with the string extra type set to "add".
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
        }
    }

    private void requestAddr() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addrManage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.deliveryAddressList;
                // The adapter receives the same list object that choose indexes into, keeping row
                // positions and items in step.
                addressAdapter.setItems(items);
                addressAdapter.notifyDataSetChanged();
                // The empty view is set in every outcome, so nullView shows whenever the ListView
                // ends up with no rows, including after a failed load.
                mAddressLv.setEmptyView(nullView);
                // finishRefresh ends the pull-down indicator; each callback calls it, otherwise
                // the indicator would keep spinning.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int status, String msg) {
                refreshLayout.finishRefresh();
                mAddressLv.setEmptyView(nullView);
                ToastUtil.show(AddressActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                mAddressLv.setEmptyView(nullView);
                ToastUtil.show(AddressActivity.this, msg);
            }
        });
    }

    private void requestUpdata() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // beDefault and deliveryAddrId come from the fields the choose callback set just before
        // this call.
        params.addFormDataPart("beDefault", isDefault);
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(1, Api.addrUpData, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                requestAddr();
            }

            @Override
            public void onFailure(int status, String msg) {
                ToastUtil.show(AddressActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(AddressActivity.this, msg);
            }
        });
    }

    /**
     * The parameter shadows the addrId field, so a delete never changes the state held for the
     * default toggle.
     */
    private void requestDelete(String addrId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(1, Api.addrDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // On success it confirms with a toast and reloads the list so the removed row
                // disappears.
                ToastUtil.show(AddressActivity.this, "地址删除成功!");
                requestAddr();
            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

}
