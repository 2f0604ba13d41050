/*
 * Runs a keyword search screen. onCreate reads the from code and coupon extras, then initView sets
 * chip spacing, wires the keyboard search action and loads keyword chips from the server. History
 * chips load only when a token is set, while hot chips always load. Every way to pick a keyword
 * builds the same intent: when from is 4 it targets UseTicketActivity with the three coupon
 * extras, and otherwise it targets ProductListActivity with type "search" and from. Each path then
 * adds keyWord, starts the target and finishes this screen. start is the entry helper that
 * supplies from.
 */
package com.jalverio.partner.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalverio.partner.activity.store.UseTicketActivity;
import com.jalverio.partner.adapter.SearchHotAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.XCFlowLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_history)
    XCFlowLayout searchHistoryGv;
    @BindView(R.id.search_hot)
    XCFlowLayout searchHotGv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    SearchHotAdapter searchHotAdapter;
    List<String> hotList = new ArrayList<>();
    List<SearchInfo> historyList = new ArrayList<>();
    /**
     * Holds -1 when the launching intent has no FROM extra, which sends searches down the
     * ProductListActivity branch.
     */
    private int from;

    String couponId;
    String counponValue;
    String counponAmount;
    /**
     * This is the extra key that start writes and onCreate reads; it is passed on to
     * ProductListActivity under the same key.
     */
    public static String FROM = "from";
    /**
     * Holds the last text read from the field by the keyboard action or the message icon.
     */
    String search;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        from = intent.getIntExtra(FROM, -1);
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        initView();
    }


    private void initView() {
        // Both flow layouts use 10dp gaps, converted to pixels for this device.
        searchHistoryGv.setHorizontalSpacing(Utils.dip2px(this, 10));
        searchHistoryGv.setVerticalSpacing(Utils.dip2px(this, 10));
        searchHotGv.setHorizontalSpacing(Utils.dip2px(this, 10));
        searchHotGv.setVerticalSpacing(Utils.dip2px(this, 10));

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions fall through and only return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //这里写原先按钮按下后的动作！
                    search = mSearchEt.getText().toString();
                    // Empty input shows a toast and keeps the screen open; nothing is launched.
                    if (TextUtils.isEmpty(search)) {
                        ToastUtil.show(SearchActivity.this, "请输入搜索内容!");
                    } else {
                        Intent intent = new Intent();
                        // The same branch appears in all four launch paths, so a change to the
                        // routing must be made in each of them.
                        if (from == 4) {
                            intent.setClass(SearchActivity.this, UseTicketActivity.class);
                            intent.putExtra("couponId", couponId);
                            intent.putExtra("counponValue", counponValue);
                            intent.putExtra("counponAmount", counponAmount);
                        } else {
                            intent.setClass(SearchActivity.this, ProductListActivity.class);
                            intent.putExtra("type", "search");
                            intent.putExtra(FROM, from);
                        }
                        intent.putExtra("keyWord", mSearchEt.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                }
                // Returning false does not claim the action as handled, even when a search was
                // launched.
                return false;
            }
        });

        //只有登录后搜索历史记录才有用
        if (!Utils.isEmpty(Api.token)) {
            // The request sends the stored account's userId, so it runs only when a token is
            // present.
            requestHistorySearch();
        }
        requestHotSearch();
    }


    @OnClick({R.id.m_back_iv, R.id.m_message_iv})
    public void onViewClicked(View view) {
        // The intent is built on every click but is used only by the message-icon branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_message_iv:
                //这里写原先按钮按下后的动作！
                search = mSearchEt.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show(SearchActivity.this, "请输入搜索内容!");
                } else {
                    if (from == 4) {
                        intent.setClass(SearchActivity.this, UseTicketActivity.class);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("counponValue", counponValue);
                        intent.putExtra("counponAmount", counponAmount);
                    } else {
                        intent.setClass(SearchActivity.this, ProductListActivity.class);
                        intent.putExtra("type", "search");
                        intent.putExtra(FROM, from);
                    }
                    intent.putExtra("keyWord", search);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void requestHistorySearch() {
        RequestParams params = new RequestParams();
        // userId comes from the locally stored account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.Search_history, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each entry's keyWord becomes the text of one chip, taken from the response's
                // hotSearchList field.
                historyList = response.responseData.hotSearchList;
                for (int i = 0; i < historyList.size(); i++) {
                    // Inflated with no parent; the chip is attached when it is added to the flow
                    // layout below.
                    View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.adapter_item_search, null);
                    TextView textView = (TextView) view.findViewById(R.id.search_btn);
                    textView.setText(historyList.get(i).keyWord);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (from == 4) {
                                intent.setClass(SearchActivity.this, UseTicketActivity.class);
                                intent.putExtra("couponId", couponId);
                                intent.putExtra("counponValue", counponValue);
                                intent.putExtra("counponAmount", counponAmount);
                            } else {
                                intent.setClass(SearchActivity.this, ProductListActivity.class);
                                intent.putExtra("type", "search");
                                intent.putExtra(FROM, from);
                            }
                            // The keyword is read back from the tapped chip's own text.
                            intent.putExtra("keyWord", textView.getText().toString());
                            startActivity(intent);
                            finish();
                        }
                    });
                    // Chips are appended after any existing children, since nothing clears the
                    // layout first.
                    searchHistoryGv.addView(view);
                }
            }

            @Override
            public void onDefeat(String errCode, String errorMsg) {
                // Server-reported errors go to the shared CommonUtils handler with this activity
                // as context.
                CommonUtils.onFailure(SearchActivity.this, errCode, errorMsg);
            }

            @Override
            public void onFailure(int failType, String errorMsg) {
            }

        });
    }

    private void requestHotSearch() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.Search_hot, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("test", "onSuccess: 无忧加伙伴搜索热门" + response);
                // The hot list holds plain strings, so each one is used directly as chip text and
                // keyword.
                hotList = response.responseData.hotSearchWordList;
                for (int i = 0; i < hotList.size(); i++) {
                    View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.adapter_item_search, null);
                    TextView textView = (TextView) view.findViewById(R.id.search_btn);
                    textView.setText(hotList.get(i));
                    // The index is copied into a local on each pass so that every listener keeps
                    // its own value; the third chip captures 2 and sends hotList.get(2).
                    int position = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (from == 4) {
                                intent.setClass(SearchActivity.this, UseTicketActivity.class);
                                intent.putExtra("couponId", couponId);
                                intent.putExtra("counponValue", counponValue);
                                intent.putExtra("counponAmount", counponAmount);
                            } else {
                                intent.setClass(SearchActivity.this, ProductListActivity.class);
                                intent.putExtra("type", "search");
                                intent.putExtra(FROM, from);
                            }
                            // The keyword is looked up in hotList when the chip is tapped rather
                            // than read from the chip text.
                            intent.putExtra("keyWord", hotList.get(position));
                            startActivity(intent);
                            finish();
                        }
                    });
                    searchHotGv.addView(view);
                }
            }

            @Override
            public void onDefeat(String errCode, String errorMsg) {
                // Same error handling as the history request.
                CommonUtils.onFailure(SearchActivity.this, errCode, errorMsg);
            }

            @Override
            public void onFailure(int failType, String errorMsg) {
            }

        });
    }

    /**
     * Callers pass their from code here, and onCreate reads it back under FROM.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }
}
