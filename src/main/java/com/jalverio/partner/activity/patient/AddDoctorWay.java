package com.jalverio.partner.activity.patient;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.jalverio.partner.activity.mine.InviteFragment;

/**
 * 添加医生: fill in the doctor's form, or invite the doctor with the partner's QR code.
 */
public class AddDoctorWay extends AddWayActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitles("添加医生", "邀请医生");
    }

    @Override
    protected Fragment createHandFragment() {
        return new AddDoctorFragment();
    }

    @Override
    protected Fragment createInviteFragment() {
        return new InviteFragment();
    }
}
