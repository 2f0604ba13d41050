/*
 * Shows a paged, pull-to-refresh list of coupons for one cId, lets the user pick one, and reports
 * the pick (or no pick) over EventBus. The host sets tag, cId and couponId before the view is
 * created. onCreateView binds views, and initView configures the refresh layout, the adapter and
 * the selection listener before firing the first page request. requestItems appends each server
 * page to items, toggles between the list and the empty text, and on the first non-empty load
 * preselects the row whose couponId matches the preset one. The confirm button posts a CouponEvent
 * carrying the chosen item when isChoose is set.
 */
package com.jalverio.partner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.ChooseTickctAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.CouponEvent;
import com.jalverio.partner.model.OnChooseListenner;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceTickectFragment extends Fragment {


    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    ChooseTickctAdapter chooseTickctAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_sure_tv)
    TextView mSureTv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    /**
     * tag 0 versus any other value selects the server flag; tag 1 also hides the confirm button,
     * and the value is passed to the adapter as its status.
     */
    int tag = 0;
    List<CouponInfo> items = new ArrayList<>();
    /**
     * True means more pages may exist; it turns false once a page returns fewer than 10 coupons,
     * and back to true on pull-to-refresh.
     */
    boolean isRefresh = true;
    int pageNum = 1;
    //选择的第几个数
    int choose = 0;
    String cId;
    /**
     * Row index to selected flag, handed to the adapter through setHashMap and filled here from
     * the preset couponId.
     */
    HashMap<Integer, Boolean> hashMap = new HashMap<>();
    //优惠卷id
    String couponId;
    /**
     * Decides whether confirming sends the chosen coupon or the no-coupon event; it is set by the
     * preselection and by the adapter's chooseAddress callback.
     */
    boolean isChoose = false;
    /**
     * Held so onDestroyView can release the bindings once.
     */
    Unbinder unbinder;

    /**
     * The three setters must run before onCreateView: initView reads tag at once, requestItems
     * sends cId, and couponId is compared against the loaded items.
     */
    public void setcId(String cId) {
        this.cId = cId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_ticket, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called a second time, so the field is nulled after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Ends both the refresh and load-more indicators; the null check covers callbacks that arrive
     * after onDestroyView cleared refreshLayout.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    private void initView() {
        if (tag == 1) {
            mSureTv.setVisibility(View.GONE);
        }
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and drops the old rows, so the next
                // response replaces the list instead of appending to it.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: page 2 returned 7 coupons, so isRefresh is false and a further pull-up
                // only shows a toast and stops the footer, without a request.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestItems();
                }
            }
        });
        chooseTickctAdapter = new ChooseTickctAdapter(getActivity());
        chooseTickctAdapter.setHashMap(hashMap);
        chooseTickctAdapter.setStatus(tag);
        chooseTickctAdapter.setOnChooseListenner(new OnChooseListenner() {
            @Override
            public void chooseTime(String choose) {

            }

            @Override
            public void chooseAddress(boolean isAdd, String choose, String id) {
                // The outer-class qualifier is needed because the parameter named choose shadows
                // the field; the id string is parsed as the index into items that onViewClicked
                // uses.
                ChoiceTickectFragment.this.choose = Integer.parseInt(id);
                // Only the exact string "choose" marks a selection; any other value clears it.
                if (choose.equals("choose")) {
                    isChoose = true;
                } else {
                    isChoose = false;
                }
            }
        });
        mTicketLv.setAdapter(chooseTickctAdapter);
        requestItems();
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("consumed", "-1");
        // tag 0 sends flag 3; every other tag sends flag 2.
        if (tag == 0) {
            params.addFormDataPart("flag", "3");
        } else {
            params.addFormDataPart("flag", "2");
        }
        params.addFormDataPart("cId", cId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Pages of 10; pageNum starts at 1 and load-more increments it before this call.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.couponUseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A response can arrive after the view was destroyed and its fields nulled, so the
                // callback returns before touching them.
                if (mTicketLv == null) {
                    return;
                }
                // A short page ends paging: 10 items keep it on, 0 to 9 stop it, so a last page of
                // exactly 10 still allows one more request.
                if (response.responseData.couponList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.couponList);
                if (items.size() == 0) {
                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    // Runs only while index 0 has no entry, which is the first non-empty load;
                    // later pages and refreshes keep that map. Example: couponId matches item 2 of
                    // 5, giving {0:false, 1:false, 2:true, 3:false, 4:false}, with choose 2 and
                    // isChoose true.
                    if (hashMap.get(0) == null) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).couponId.equals(couponId)) {
                                hashMap.put(i, true);
                                isChoose = true;
                                choose = i;
                            } else {
                                hashMap.put(i, false);
                            }
                        }
                    }
                    // The adapter receives the whole accumulated list each time, not just the new
                    // page.
                    chooseTickctAdapter.setItems(items);
                    chooseTickctAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Both error paths stop the indicators; onFailure also checks the activity before
                // toasting, since the fragment may be detached.
                finishLoading();
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                finishLoading();
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), msg);
                }
            }
        });
    }


    @OnClick(R.id.m_sure_tv)
    public void onViewClicked() {
        // choose indexes items, so it must refer to a row still in the list; event type 3 carries
        // the selected CouponInfo and type 4 carries none.
        if (isChoose) {
            CouponEvent couponEvent = new CouponEvent(3);
            couponEvent.setCouponInfo(items.get(choose));
            EventBus.getDefault().post(couponEvent);

        } else {
            EventBus.getDefault().post(new CouponEvent(4));
        }
    }
}
