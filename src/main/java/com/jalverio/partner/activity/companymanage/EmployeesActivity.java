/*
 * Shows a paged, searchable list of one provider's staff. Swiping a row offers edit and delete,
 * tapping a row opens a detail screen, and an icon opens the add screen. requestItems fetches ten
 * rows per page and appends them to items. reload resets paging and empties the list before
 * fetching page 1, and it runs on search typing, on pull-to-refresh, after a delete succeeds and
 * on a "changeEmployees" EventBus event. listGeneration tags each request, so replies that belong
 * to a list reloaded since then are dropped.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.EmployeesAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeesActivity extends BaseActivity {

    @BindView(R.id.m_employees_lv)
    SwipeMenuListView mEmployeesLv;
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;
    @BindView(R.id.m_keyword_et)
    EditText mKeywordEt;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    EmployeesAdapter employeesAdapter;
    SwipeMenu swipeMenu;
    /**
     * This is the 1-based page to request. Load-more raises it before fetching, and restorePage
     * lowers it again when that page fails.
     */
    int pageNum = 1;
    /**
     * Counts page-1 requests. Each request captures the current value and ignores its reply once a
     * later page-1 request has raised it.
     */
    int listGeneration;
    /**
     * Stays true while more pages may exist. A page shorter than 10 rows sets it to false, and
     * reload sets it back to true.
     */
    boolean isRefresh = true;
    String keyword;
    /**
     * Sent with every list request and passed on to the add and edit screens.
     */
    String providerId;
    /**
     * Holds the user id of the row picked for deletion. The delete swipe sets it, and
     * requestDelete reads it after the dialog is confirmed.
     */
    String staffId;

    ConfirmDialog confirmDialog;
    /**
     * The adapter is handed this same list object. The list is only cleared or appended to, never
     * replaced.
     */
    List<ProfitInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employees_list);
        ButterKnife.bind(this);
        // Needed for refreshView to receive events. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        mTitleTv.setText("公司员工");
        mRightIv.setImageResource(R.mipmap.employees_icon);
        mRightIv.setVisibility(View.VISIBLE);

        // Read before requestItems, because every list request sends it.
        providerId = getIntent().getStringExtra("providerId");
        // initData must run before requestItems, since the success callback uses the adapter that
        // initData creates.
        initView();
        initData();
        requestItems();
    }

    private void initView() {
        swipeMenu = new SwipeMenu(this);

        // Built once and reused for every delete. The positive button sends the delete for
        // whatever staffId holds at that moment.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否删除该员工？");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDelete();
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        // Both items are created once, and the same instances are added to every row's menu. Their
        // order sets the index seen in onMenuItemClick: 0 is edit and 1 is delete.
        SwipeMenuItem openItem = new SwipeMenuItem(this);
        openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.note_txt_color)));
        openItem.setWidth(Utils.dip2px(this, 80));
        openItem.setTitle("修改");
        openItem.setTitleColor(0xffffffff);
        openItem.setTitleSize(16);

        SwipeMenuItem deleteItem = new SwipeMenuItem(this);
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        deleteItem.setWidth(Utils.dip2px(this, 80));
        deleteItem.setTitle("删除");
        deleteItem.setTitleColor(0xffffffff);
        deleteItem.setTitleSize(16);

        mEmployeesLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(openItem);
                menu.addMenuItem(deleteItem);
            }
        });
    }

    private void initData() {
        // A single Intent is reused for every edit tap. setClass and putExtra overwrite the same
        // keys each time.
        final Intent intent = new Intent();
        employeesAdapter = new EmployeesAdapter(this);
        mEmployeesLv.setAdapter(employeesAdapter);

        mEmployeesLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        intent.setClass(EmployeesActivity.this, ChangeEmployeesActivity.class);
                        intent.putExtra("providerId", providerId);
                        // position indexes items, the same list the adapter displays, so the
                        // tapped row and the entry read here match.
                        intent.putExtra("staffId", items.get(position).userId);
                        startActivity(intent);
                        break;
                    case 1:
                        staffId = items.get(position).userId;
                        confirmDialog.show();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        mEmployeesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(EmployeesActivity.this, EmployeesMoneyActivity.class);
                intent.putExtra("from", "detail");
                intent.putExtra("userId",items.get(position).userId);
                intent.putExtra("name",items.get(position).name+"（" + items.get(position).companyPosition + "）");
                intent.putExtra("phone",items.get(position).mobile);
                // The address is passed only when both parts are non-empty. A province with an
                // empty city sends "".
                if (!TextUtils.isEmpty(items.get(position).provinceName)&&!TextUtils.isEmpty(items.get(position).cityName)) {
                    intent.putExtra("address",items.get(position).provinceName+items.get(position).cityName);
                } else {
                    intent.putExtra("address","");
                }
                startActivity(intent);
            }
        });

        mKeywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("#############","charSequence=="+charSequence.toString());
                // Every text change reloads from page 1. A cleared box leaves keyword empty, so no
                // keyWord is sent and the unfiltered list comes back.
                keyword = charSequence.toString();
                reload();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //Header
        refreshPtr.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        //Footer
        refreshPtr.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        //刷新
        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e("###########","onLoadmore");
                reload();
                // The header animation ends after 2 seconds, whether or not the response has
                // arrived by then.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // After a short page, further pulls only show a toast and send no request.
                if (!isRefresh) {
                    ToastUtil.show(EmployeesActivity.this, "没有更多数据了");
                }else{
                    // Raised before the request so that the request asks for the next page.
                    // restorePage undoes this if the request fails.
                    pageNum++;
                    requestItems();
                }
                refreshLayout.finishLoadmore(2000);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Both ids reach this method through the listeners set up by the view binder.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                intent.setClass(this, AddEmployeesActivity.class);
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
        }
    }

    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", staffId);

        HttpRequestUtil.httpRequest(1, Api.staff_delete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(EmployeesActivity.this, "删除成功!");
                // The whole list is fetched again rather than dropping the row locally, so the
                // display matches the server's list.
                reload();
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        // An empty or null keyword is left out, so the server returns every staff member of the
        // provider.
        if (!TextUtils.isEmpty(keyword)) {
            params.addFormDataPart("keyWord", keyword);
        }
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        // page and generation are captured for the callbacks. Example: generation 2 has page 3 in
        // flight when the user types. reload raises listGeneration to 3, and the page-3 reply sees
        // 3 ≠ 2 and returns without adding old rows to the new list.
        final int page = pageNum;
        final int generation = page == 1 ? ++listGeneration : listGeneration;

        HttpRequestUtil.httpRequest(1, Api.staff_list, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (generation != listGeneration) {
                    return;
                }
                // Fewer than 10 rows marks the last page. Exactly 10 keeps isRefresh true, so the
                // next load-more may return zero rows and only then stop.
                if (response.responseData.provicerContactList.size()<10) {
                    isRefresh = false;
                }
                // Rows are appended, never replaced. Only reload clears the list.
                items.addAll(response.responseData.provicerContactList);
                employeesAdapter.setItems(items);
                employeesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String code, String msg) {
                restorePage(generation, page, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                restorePage(generation, page, msg);
            }
        });
    }

    /** Starts again at page 1 with an emptied list, so old rows are not kept or appended to. */
    private void reload() {
        pageNum = 1;
        isRefresh = true;
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // at once and the reply starts from an empty list.
        items.clear();
        employeesAdapter.setItems(items);
        employeesAdapter.notifyDataSetChanged();
        requestItems();
    }

    /**
     * Undoes a failed load-more so the next pull asks for the same page again. Example: pageNum 3
     * fails, so it becomes 2, and the next load-more raises it to 3 and retries.
     */
    private void restorePage(int generation, int page, String msg) {
        if (generation != listGeneration) {
            return;
        }
        // A failed page 1 leaves pageNum at 1. A failed page that is no longer the current pageNum
        // is left alone, and no toast is shown for either case.
        if (page > 1 && page == pageNum) {
            pageNum--;
            ToastUtil.show(this, msg);
        }
    }

    @Subscribe
    public void refreshView(RefreshEvent event) {
        // Only events of type "changeEmployees" reload the list. All other events are ignored.
        if (event.getType().equals("changeEmployees")) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
