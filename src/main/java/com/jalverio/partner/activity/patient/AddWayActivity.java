/*
 * Keeps two fragments in one container and switches between them with show and hide, so each keeps
 * its state while hidden. Subclasses supply the two fragments and must call initTitles after
 * super.onCreate, since the views it writes to exist only once this onCreate has set the layout.
 * The invite page and this activity talk over EventBus in both directions.
 */
package com.jalverio.partner.activity.patient;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.PermissionUtils;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Two ways to add someone: a hand-filled form or an invitation (QR code and share). The invite page
 * asks for storage through a "permission" event; once granted this answers "check_permission".
 */
public abstract class AddWayActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    /**
     * Storage permissions requested on behalf of the invite page.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private TextView mHandTv, mInviteTv;
    private Fragment handFragment, inviteFragment;

    protected abstract Fragment createHandFragment();

    protected abstract Fragment createInviteFragment();

    /**
     * Must be called after this class's onCreate, because mInviteTv is null before that.
     */
    protected void initTitles(String title, String inviteTab) {
        ((TextView) findViewById(R.id.m_title_tv)).setText(title);
        mInviteTv.setText(inviteTab);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_way);
        BarTextColorUtils.StatusBarLightMode(this, true);
        EventBus.getDefault().register(this);
        mHandTv = (TextView) findViewById(R.id.m_hand_tv);
        mInviteTv = (TextView) findViewById(R.id.m_invite_tv);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(v.getId() == R.id.m_invite_tv);
            }
        };
        mHandTv.setOnClickListener(tabListener);
        mInviteTv.setOnClickListener(tabListener);
        // After a recreation the fragment manager restores the tagged fragments; reusing them
        // avoids adding a second pair to the container.
        handFragment = getSupportFragmentManager().findFragmentByTag("hand");
        inviteFragment = getSupportFragmentManager().findFragmentByTag("invite");
        // If either fragment is missing, both are created and added afresh, tagged so that the
        // lookup above finds them next time.
        if (handFragment == null || inviteFragment == null) {
            handFragment = createHandFragment();
            inviteFragment = createInviteFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.m_content_fl, handFragment, "hand")
                    .add(R.id.m_content_fl, inviteFragment, "invite")
                    .commit();
        }
        // Always starts on the form tab, also after a recreation.
        showTab(false);
    }

    private void showTab(boolean invite) {
        // The chosen tab's label takes 0xff2a8ef0 and the other takes 0xff666666.
        mHandTv.setTextColor(invite ? 0xff666666 : 0xff2a8ef0);
        mInviteTv.setTextColor(invite ? 0xff2a8ef0 : 0xff666666);
        getSupportFragmentManager().beginTransaction()
                .show(invite ? inviteFragment : handFragment)
                .hide(invite ? handFragment : inviteFragment)
                .commit();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Any other event type is ignored here.
        if (event.getType().equals("permission")) {
            PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            // Answers the invite page once request code 100 is granted.
            EventBus.getDefault().post(new RefreshEvent("check_permission"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                onPermissionGranted(requestCode);
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that shares started from the invite page can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered.
        EventBus.getDefault().unregister(this);
    }
}
