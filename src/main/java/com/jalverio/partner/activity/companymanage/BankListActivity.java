/*
 * Lists the user's bank cards from Api.myBank and returns a chosen index to the caller. onCreate
 * reads the "index" extra, sets up pull-to-refresh with load-more off, builds the adapter in
 * initView and then calls getBank, whose success handler refills the adapter. Tapping a card or
 * the add button opens AddBankTwoActivity with request code 200, and a result of 200 from it
 * triggers getBank again. The confirm text hands adapter.getIndex() back with result code 200 and
 * closes the screen.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.MyBankAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.BankInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

public class BankListActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bank_list)
    ListView bankList;
    @BindView(R.id.null_view)
    ImageView nullView;
    private ArrayList<BankInfo> bankInfos;
    private MyBankAdapter adapter;
    /**
     * Selection index passed in and out through the "index" extra. The field's initial value of 0
     * is the fallback when the extra is absent.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", index);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-to-refresh is used, because the card list comes back in one response with no
        // paging parameters.
        refreshLayout.setEnableLoadmore(false);
        initView();
        // initView must run first so that adapter exists when the response handler fills it.
        getBank();
    }

    private void getBank() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.myBank, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each response replaces bankInfos outright, so a refresh never accumulates
                // duplicate cards.
                bankInfos = response.responseData.userMoneyBankList;
                bankList.setEmptyView(nullView);
                adapter.setArrayList(bankInfos);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(BankListActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(BankListActivity.this, code, msg);
            }
        });
    }

    private void initView() {
        titleTv.setText("我的银行卡");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        adapter = new MyBankAdapter(this);
        adapter.setIndex(index);
        bankList.setAdapter(adapter);
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("isChange", true);
                // bankInfos is the list the adapter shows, so position picks the tapped card. The
                // card and isChange=true are sent, whereas the add button opens the same screen
                // with no extras.
                intent.putExtra("bank", (Serializable) bankInfos.get(position));
                intent.setClass(BankListActivity.this, AddBankTwoActivity.class);
                startActivityForResult(intent, 200);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBank();

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.add})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:

                // The adapter's current index, first seeded by setIndex in initView, is the value
                // returned to the caller.
                intent.putExtra("index", adapter.getIndex());
                setResult(200, intent);
                finish();
                break;
            case R.id.add:
                intent.setClass(this, AddBankTwoActivity.class);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200: the request code used for AddBankTwoActivity and the result code
        // it sets. Any other combination leaves the list unchanged.
        if (requestCode == 200 && resultCode == 200) {
            getBank();
        }
    }
}
