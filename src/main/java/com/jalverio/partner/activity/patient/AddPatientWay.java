package com.jalverio.partner.activity.patient;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.jalverio.partner.activity.mine.InvitePatientFragment;

/**
 * 添加患者 for a doctor (extras doctorUid, name, uniqueCode): fill in the patient's form, or invite
 * the patient with the doctor's QR code.
 */
public class AddPatientWay extends AddWayActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        initTitles(name == null ? "添加患者" : "为" + name + "添加患者", "邀请患者");
    }

    @Override
    protected Fragment createHandFragment() {
        return AddPatientFragment.Instance(getIntent().getStringExtra("doctorUid"));
    }

    @Override
    protected Fragment createInviteFragment() {
        return InvitePatientFragment.Instance(getIntent().getStringExtra("doctorUid"), getIntent().getStringExtra("uniqueCode"));
    }
}
