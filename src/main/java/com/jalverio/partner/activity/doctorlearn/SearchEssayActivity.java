/*
 * Shows the user's past learning-search keywords as tappable chips and starts a search from a chip
 * or from the edit field. onCreate binds the views, then initView reads projectId and wires the
 * keyboard search action, then getList fetches the history and rebuilds the flow layout from
 * arrayList. A typed search is logged with addLearnSearchLog, then SearchEssayResultActivity opens
 * with keyWord and projectId and this screen closes. A tapped chip does the same without logging.
 * The delete button asks for confirmation, and deleteList then clears the history on the server
 * and, on success, empties both the list and the layout.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.XCFlowLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchEssayActivity extends BaseActivity {

    @BindView(R.id.flowLayout)
    XCFlowLayout flowLayout;
    @BindView(R.id.m_edit_tv)
    EditText mEditTv;
    /**
     * Unique keywords in first-seen order, filled by getList and emptied by deleteList.
     */
    private List<String> arrayList = new ArrayList<>();
    /**
     * Read from the launching intent and passed unchanged to the result screen; it is null if the
     * extra is absent.
     */
    private String projectId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_essay);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must run before initView, which uses flowLayout and mEditTv.
        ButterKnife.bind(this);
        initView();
        getList();
    }

    private void initView() {
        projectId = getIntent().getStringExtra("projectId");
        // 10 dp is converted to pixels and used as the gap between chips in both directions.
        flowLayout.setVerticalSpacing(Utils.dip2px(this, 10.0F));
        flowLayout.setHorizontalSpacing(Utils.dip2px(this, 10.0F));
        mEditTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; any other action just returns
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only a zero-length text is rejected, so a query of spaces alone still starts
                    // a search.
                    if (!TextUtils.isEmpty(mEditTv.getText().toString())) {
                        // The log request is sent before leaving, but its result is not awaited
                        // and its callbacks do nothing.
                        addLearnSearchLog();
                        Intent intent = new Intent(SearchEssayActivity.this, SearchEssayResultActivity.class);
                        intent.putExtra("keyWord", mEditTv.getText().toString());
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                        // Finishing removes this screen, so pressing back on the results does not
                        // return here.
                        finish();
                    } else {
                        ToastUtil.show(SearchEssayActivity.this, "请输入搜索内容");
                    }

                }
                // Returning false leaves the event unconsumed for the default editor handling.
                return false;
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.delete})
    public void onViewClicked(View view) {
        // Dispatches on the clicked id; the view binder routes both the back and the delete views
        // here.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.delete:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("是否确定删除所有历史记录？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The history is cleared only after the user confirms; the cancel listener
                        // is empty.
                        deleteList();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void deleteList() {
        RequestParams params = new RequestParams();
        // userId is sent only when one is stored; otherwise the request carries no form fields.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.deleteLearnSearchLog, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The local list and chips are cleared only on server success; a failure leaves
                // them as they were.
                arrayList.clear();
                flowLayout.removeAllViews();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void getList() {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getLearnSearchLogByUserId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each keyword not already in arrayList is appended, so a response of "a", "b",
                // "a" yields "a", "b". A later call would add only the new keywords.
                for (int i = 0; i < response.responseData.learnSearchLogList.size(); i++) {
                    if (!arrayList.contains(response.responseData.learnSearchLogList.get(i).keyWord)) {
                        arrayList.add(response.responseData.learnSearchLogList.get(i).keyWord);
                    }
                }
                // The old chips are removed before the whole list is rebuilt, so repeated calls
                // don't duplicate them.
                flowLayout.removeAllViews();
                for (int i = 0; i < arrayList.size(); i++) {
                    View view = LayoutInflater.from(SearchEssayActivity.this).inflate(R.layout.adapter_search_essay, null);
                    // Each chip is one adapter_search_essay view whose name text holds the
                    // keyword.
                    final TextView name = view.findViewById(R.id.name);
                    name.setText(arrayList.get(i));
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SearchEssayActivity.this, SearchEssayResultActivity.class);
                            // The chip's own text is read, so the tapped keyword is used rather
                            // than a loop variable.
                            intent.putExtra("keyWord", name.getText().toString());
                            intent.putExtra("projectId", projectId);
                            startActivity(intent);
                            // Unlike a typed search, a chip tap does not call addLearnSearchLog.
                            finish();
                        }
                    });
                    flowLayout.addView(view);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void addLearnSearchLog() {
        RequestParams params = new RequestParams();
        // The keyword is read from the field when this runs, which is the same text the caller
        // puts in the intent.
        params.addFormDataPart("keyWord", mEditTv.getText().toString());
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.addLearnSearchLog, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
