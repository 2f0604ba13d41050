/*
 * Messages screen that lists recent contacts in a ListView backed by NearContactAdapter. The
 * "more" icon opens a ChooseContactDialog dropdown whose choices start the group list, friend list
 * or add-friend screens. Tapping any row opens ChatListActivity. Views are bound in onCreate
 * before initView configures the title bar and list.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.NearContactAdapter;
import com.jalverio.partner.dialog.ChooseContactDialog;
import com.personal.baseutils.utils.ListViewEmptyUtil;

/***
 * 功能描述：联系人
 */
public class NearContactActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.near_lv)
    ListView nearLv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;

    NearContactAdapter nearContactAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_contact);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("消息");
        // The back arrow is hidden and the right icon shown, so the title bar offers only the
        // "more" menu.
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);

        // ListViewEmptyUtil is applied before the adapter is attached.
        ListViewEmptyUtil.ListViewEmpty(this,nearLv);
        nearContactAdapter = new NearContactAdapter(this);
        nearLv.setAdapter(nearContactAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({ R.id.m_right_iv})
    public void onViewClicked(View view) {
        // One Intent is shared by all dialog callbacks; each callback retargets it with setClass
        // before starting the activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                final ChooseContactDialog dialog = new ChooseContactDialog(NearContactActivity.this);
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onGroupClick()//群聊
                    {
                        intent.setClass(NearContactActivity.this, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendClick() {
                        intent.setClass(NearContactActivity.this, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    // "My" selection does nothing and, unlike the other choices, leaves the dialog
                    // open.
                    @Override
                    public void onMyClick() {

                    }

                    @Override
                    public void onAddClick() {
                        intent.setClass(NearContactActivity.this, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // The dropdown is anchored to the title background layout with a -10 horizontal
                // offset.
                dialog.showAsDropDown(mBackgrounLl, -10, 0, 5);
                break;
            default:
                break;
        }
    }

    /**
     * The intent carries no extras, so ChatListActivity opens the same way whichever row is
     * tapped.
     */
    @OnItemClick({ R.id.near_lv})
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ChatListActivity.class);
        startActivity(intent);
    }
}
