/*
 * Lists questions from Api.getAskTopicList in a ListView, through an inline BaseAdapter over the
 * items list. onCreate sets up the title bar, whose right text opens MyInterlocutionActivity, then
 * the adapter and row click, and calls requestItems once. requestItems replaces items on success
 * and notifies the adapter. A row click reads topicId from items by position, so items and the
 * adapter must change together, and the notify call after each refill keeps them so.
 */
package com.jalverio.partner.activity.interlocution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答 home: the paid questions users asked, newest first; a row opens QuestionDetailsActivity.
 * 我的回答 opens the questions put to this partner (MyInterlocutionActivity).
 */
public class interlouctionactivity extends BaseActivity {
    /**
     * The one data source, which getView and the row click both read by position.
     */
    private final List<AskTopicAddListInfo> items = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ((TextView) findViewById(R.id.m_title_tv)).setText("问答");
        TextView mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mRightTv.setText("我的回答");
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(interlouctionactivity.this, MyInterlocutionActivity.class));
            }
        });
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.m_question_lv);
        listView.setEmptyView(findViewById(R.id.null_view));
        // Anonymous adapter that reads items directly, so this screen holds no second copy of the
        // rows.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the id; the click handler uses the position, not this id.
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Rows are reused. A recycled view is refilled below, so every text, fallbacks
                // included, is set on each call.
                if (view == null) {
                    view = View.inflate(interlouctionactivity.this, R.layout.adapter_interlocution, null);
                }
                // Fallbacks: a missing user shows 佚名, an askPrice that Utils.isEmpty calls empty
                // shows ¥0, and an empty answerCount shows 0人回答. For example, askPrice "9.9" and
                // answerCount "3" show ¥9.9 and 3人回答.
                AskTopicAddListInfo info = items.get(position);
                ((TextView) view.findViewById(R.id.m_name_tv)).setText(info.userInfo != null && info.userInfo.nickName != null ? info.userInfo.nickName : "佚名");
                ((TextView) view.findViewById(R.id.m_content_tv)).setText(info.topic);
                ((TextView) view.findViewById(R.id.m_price_tv)).setText("¥" + (Utils.isEmpty(info.askPrice) ? "0" : info.askPrice));
                ((TextView) view.findViewById(R.id.m_count_tv)).setText((Utils.isEmpty(info.answerCount) ? "0" : info.answerCount) + "人回答");
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(interlouctionactivity.this, QuestionDetailsActivity.class);
                // topicId is read from items when the row is clicked. It matches the tapped row as
                // long as the adapter was notified of the last change.
                intent.putExtra("topicId", items.get(position).topicId);
                startActivity(intent);
            }
        });
        requestItems();
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Only the first page is requested, holding up to 50 questions.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 50);
        HttpRequestUtil.httpRequest(1, Api.getAskTopicList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing and then refilling makes a reload replace the list. A null list leaves
                // it empty, so null_view shows.
                items.clear();
                if (response.responseData.askTopicAddList != null) {
                    items.addAll(response.responseData.askTopicAddList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Only this callback tells the user; onFailure keeps the current list.
                CommonUtils.onFailure(interlouctionactivity.this, code, msg);
            }
        });
    }
}
