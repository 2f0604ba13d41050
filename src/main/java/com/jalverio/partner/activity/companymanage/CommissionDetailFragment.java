/*
 * Shows one user's profit entries as a paged list, ten per request, with a total taken from
 * Api.staff_settle. The radio group picks the type ("1" or "2"), pull-to-refresh restarts at page
 * 1, and load-more asks for the next page. All three paths funnel into MoneyList, which appends
 * each response to items and hands that list to the adapter. listVersion goes up with every page-1
 * request, so callbacks from an older series are ignored and stale pages are never appended after
 * a reset. The fragment needs a "userId" argument.
 */
package com.jalverio.partner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.BillingDetailAdapter;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailFragment extends Fragment {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.money_radio)
    RadioButton moneyRadio;
    @BindView(R.id.before_radio)
    RadioButton beforeRadio;
    @BindView(R.id.money_select)
    RadioGroup moneySelect;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    BillingDetailAdapter detailAdapter;
    /**
     * Rows gathered across pages. Every page-1 path clears this list first, so page 1 replaces the
     * rows rather than adding to them.
     */
    List<ProfitInfo>items = new ArrayList<>();
    private String userId;
    /**
     * Set before each request. onPageFailed steps it back after a failed load-more.
     */
    private int pageNum = 1; //分页页码
    private String type = "1"; //默认1到账金额，2入账金额
    /**
     * Goes up each time a page-1 request starts, so responses to requests made before the last
     * reset can be told apart and dropped.
     */
    private int listVersion = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_commission_detail,null);
        ButterKnife.bind(this, view);
        // getArguments() is null if the fragment was created without arguments, which would throw
        // here.
        userId = getArguments().getString("userId");
        // initView must run first, because the response callbacks use detailAdapter and
        // refreshLayout.
        initView();
        MoneyList();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        moneySelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Only these two ids reload. Any other checked id leaves the list as it is.
                switch (id){
                    case R.id.money_radio:
                        //到账金额
                        items.clear();
                        type = "1";
                        pageNum = 1;
                        MoneyList();
                        break;
                    case R.id.before_radio:
                        //入账金额
                        items.clear();
                        type = "2";
                        pageNum = 1;
                        MoneyList();
                        break;
                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current type and only restarts paging.
                items.clear();
                pageNum = 1;
                MoneyList();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. If the request fails, onPageFailed restores it
                // so the same page is asked for again.
                pageNum++;
                MoneyList();
            }
        });
        detailAdapter = new BillingDetailAdapter(getActivity());
        list.setAdapter(detailAdapter);
        // nullView is shown in place of the list whenever the adapter is empty.
        list.setEmptyView(nullView);
    }

   //收益明细
    private void MoneyList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("type",type); //  类型 1到账金额 2 计入金额
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("curPage",pageNum);
        params.addFormDataPart("pageSize","10");
        // Only a page-1 request starts a new series. For example, if page 3 is in flight with
        // version 2 and the user switches type, listVersion becomes 3 and the page-3 reply is
        // dropped.
        if (pageNum == 1) {
            listVersion++;
        }
        // Copied into a final local so the anonymous callback can compare it with the field's
        // value when the reply arrives.
        final int version = listVersion;
        HttpRequestUtil.httpRequest(1,  Api.staff_settle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (version != listVersion) {
                    return;
                }
                // The total is replaced on every reply, including load-more pages.
                balanceMoney.setText(response.responseData.sumMoney);
                // Turns each timeCreate from milliseconds to whole seconds, stored as a string:
                // "1234567" becomes "1234". A non-numeric value makes Long.parseLong throw.
                for (int i = 0; i < response.responseData.userMoneyToSettleList.size(); i++) {
                    response.responseData.userMoneyToSettleList.get(i).timeCreate =
                            Long.parseLong(response.responseData.userMoneyToSettleList.get(i).timeCreate)/1000+"";
                }
                items.addAll(response.responseData.userMoneyToSettleList);
                // Hands over the full accumulated list, then tells the ListView to redraw.
                detailAdapter.setItems(items);
                detailAdapter.notifyDataSetChanged();
                // Both are finished because the same path serves refresh, load-more and type
                // switches, and the code does not track which one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                // A server-side refusal and a transport failure are handled the same way, with no
                // message shown.
                onPageFailed(version);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onPageFailed(version);
            }
        });
    }

    /**
     * Ignores failures from a superseded series. Otherwise it undoes a load-more step: pageNum 3
     * falls back to 2, so the next load-more asks for 3 again. A failed page 1 stays at 1.
     */
    private void onPageFailed(int version) {
        if (version != listVersion) {
            return;
        }
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
