/*
 * onCreate does all the work, once: it gathers messages from two conversations, sorts them, turns
 * each into a two-key map and hands the maps to a SimpleAdapter on a stock two-line row. The back
 * button only finishes the activity.
 */
package com.jalverio.partner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统通知：the notices of the system conversation and of the system account "2", newest first.
 * Opening the screen marks both read.
 */
public class SystemMessageNewActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    TextView nullView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        mTitleTv.setText("系统通知");
        // With no messages the list stays empty and nullView is shown in its place.
        list.setEmptyView(nullView);

        List<TIMMessage> messages = new ArrayList<>();
        TIMConversation[] conversations = {
                TIMManager.getInstance().getConversation(TIMConversationType.System, ""),
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2")};
        for (TIMConversation conversation : conversations) {
            // Each conversation gives up to 100 recent messages, so the list holds at most 200
            // rows.
            messages.addAll(conversation.getLastMsgs(100));
            conversation.setReadMessage();
        }
        Collections.sort(messages, new Comparator<TIMMessage>() {
            @Override
            public int compare(TIMMessage a, TIMMessage b) {
                // The arguments are swapped (b before a) to get descending order: a message
                // stamped 200 sorts before one stamped 100.
                return Long.compare(b.timestamp(), a.timestamp());
            }
        });
        List<Map<String, String>> rows = new ArrayList<>();
        for (TIMMessage message : messages) {
            Map<String, String> row = new HashMap<>();
            row.put("text", NearFriendUtils.text(message));
            // The timestamp is turned into a string for Utils.convertDate, and the second argument
            // is passed empty.
            row.put("time", Utils.convertDate(message.timestamp() + "", ""));
            rows.add(row);
        }
        // The keys "text" and "time" map, in that order, to text1 and text2 of the two-line row.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"text", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        finish();
    }
}
