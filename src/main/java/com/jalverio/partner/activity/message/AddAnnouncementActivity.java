/*
 * Edits one group's announcement and saves it. onCreate binds the views through ButterKnife and
 * fills the editor from the group extra. onViewClicked handles both the back icon and 完成. Saving
 * sends the group's id, name and logo unchanged, together with the new text, to Api.updateGroup.
 * Only on success does it set result 200 and finish, so the caller can tell a saved edit from a
 * plain back.
 */
package com.jalverio.partner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 群公告：the owner edits the group's announcement (extra group, an IMGroupInfo); 完成 saves it
 * through Api.updateGroup and returns 200.
 */
public class AddAnnouncementActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Null when the extra is missing; onViewClicked then just finishes.
     */
    IMGroupInfo group;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        // Must run after setContentView, so the bound ids exist, and before the fields are used
        // below.
        ButterKnife.bind(this);
        mTitleTv.setText("群公告");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("完成");
        group = (IMGroupInfo) getIntent().getSerializableExtra("group");
        // The literal text "null" counts as no announcement, so the editor starts empty instead of
        // showing that word.
        if (group != null && group.groupAnnounce != null && !group.groupAnnounce.equals("null")) {
            editText.setText(group.groupAnnounce);
            // Places the cursor at the end of the existing text.
            editText.setSelection(group.groupAnnounce.length());
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // Back, or 完成 when there is no group, closes the screen without saving.
        if (view.getId() == R.id.m_back_iv || group == null) {
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", group.groupId);
        params.addFormDataPart("groupName", group.groupName);
        // Sent untrimmed, so an empty editor sends an empty announcement.
        params.addFormDataPart("groupAnnounce", editText.getText().toString());
        params.addFormDataPart("groupLogo", group.groupLogo);
        HttpRequestUtil.httpRequest(1, Api.updateGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddAnnouncementActivity.this, "群公告已更新");
                // Sets result code 200 with no data. It is set before finish so the caller
                // receives it.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Only this callback shows the server's message; onFailure leaves the screen open
                // with no message.
                ToastUtil.show(AddAnnouncementActivity.this, msg);
            }
        });
    }
}
