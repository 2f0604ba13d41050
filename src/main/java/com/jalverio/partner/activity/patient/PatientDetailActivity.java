/*
 * Shows one patient passed as a serializable "patient" extra: avatar, name, gender icon, age and a
 * grid of disease names. A gallery above reports taps and swipes through toasts. The isTouch and
 * index fields are shared between its click and selection listeners. The phone button runs a
 * confirm dialog, then a CALL_PHONE request through PermissionUtils. Either onPermissionGranted or
 * onRequestPermissionsResult, both on request code 100, then reaches callPhone. The message button
 * opens ChatFriendActivity for the same patient.
 */
package com.jalverio.partner.activity.patient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.adapter.DetailDiseaseAdapter;
import com.jalverio.partner.adapter.GalleryAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;

public class PatientDetailActivity extends BaseActivity implements PermissionUtils.PermissionGrant {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.gallery)
    Gallery gallery;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex_image)
    ImageView sexImage;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.grid)
    GridViewForScrollView grid;
    private GalleryAdapter adapter;
    private PatientInfo patient;
    private DetailDiseaseAdapter diseaseAdapter;
    /**
     * True means the next selection is treated as a swipe. A tap sets it false until the selection
     * reaches the tapped position.
     */
    private boolean isTouch = true;
    private String phone;
    /**
     * Position of the last tapped gallery item, compared with the next selected position.
     */
    private int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);
        ButterKnife.bind(this);
        patient = (PatientInfo) getIntent().getSerializableExtra("patient");
        initView();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initView() {
        mTitle.setText("详情");
        // The gallery is filled with the ten integers 0 to 9, not with anything taken from
        // patient.
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
        adapter = new GalleryAdapter(PatientDetailActivity.this, list);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records its position. The toast is decided later, when the gallery
                // reports the matching selection.
                isTouch = false;
                index = position;
            }
        });
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection first moves the adapter's highlight. Tapping item 3 gives the
                // tap toast once selection reaches 3 and resets isTouch. A swipe with isTouch
                // still true gives the swipe toast. A selection at another position after a tap
                // shows nothing and leaves isTouch false.
                adapter.setIndex(position);
                adapter.notifyDataSetChanged();
                if (!isTouch) {
                    if (index == position) {
                        Toast.makeText(PatientDetailActivity.this, "点击" + position, Toast.LENGTH_SHORT).show();
                        isTouch = true;
                    }
                } else {
                    Toast.makeText(PatientDetailActivity.this, "滑动" + position, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        diseaseAdapter = new DetailDiseaseAdapter(this);
        grid.setAdapter(diseaseAdapter);
        // initView relies on the "patient" extra being present, since every field below is read
        // from it directly.
        Utils.LoadPicUrl(this,patient.headUrl,icon,"","pic");
        name.setText(patient.name);
        // Gender "0" shows the girl icon and "1" the boy icon. Any other value leaves whatever
        // image the layout set.
        if(patient.gender.equals("0")){
            sexImage.setImageResource(R.mipmap.girl);
        }else if(patient.gender.equals("1")){
            sexImage.setImageResource(R.mipmap.boy);
        }
        // A null age shows the privacy text instead of a number followed by the years suffix.
        if(patient.age!=null){
            age.setText(patient.age+"岁");
        }else{
            age.setText("保密");
        }
        phone=patient.mobile;
        // The comma-joined names become one grid entry each; "a,b" yields two entries.
        String[] s = patient.diseaseNames.split(",");
        diseaseAdapter.setHashMap(s);
        diseaseAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.m_back_iv, R.id.message,R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.phone:
                // Calling takes two steps: confirm in this dialog, then request CALL_PHONE. The
                // result comes back through onPermissionGranted or onRequestPermissionsResult.
                final ConfirmDialog confirmDialog = new ConfirmDialog(PatientDetailActivity.this);
                confirmDialog.setMessage("是否拨打电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.requestMultiPermissions(requestPermissions, PatientDetailActivity.this, PatientDetailActivity.this);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.message:
                Intent intent = new Intent();
                intent.setClass(PatientDetailActivity.this, ChatFriendActivity.class);
                // The patient's userId is sent as both the userId and the groupId extra.
                PatientInfo recentVisitPatient = patient;
                intent.putExtra("img", recentVisitPatient.headUrl);
                intent.putExtra("name", recentVisitPatient.name);
                intent.putExtra("userId", recentVisitPatient.userId);
                intent.putExtra("groupId", recentVisitPatient.userId);
                startActivity(intent);
                break;
        }
    }

    /**
     * The only permission requested for calling, passed to
     * PermissionUtils.requestMultiPermissions.
     */
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};

    /**
     * 调用电话
     */
    private void callPhone() {
        // No call is placed when phone is empty. It also returns silently if CALL_PHONE is still
        // not granted, since ACTION_CALL dials directly.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(PatientDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to a call; other codes are ignored.
        if (requestCode == 100) {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // A denial does not call but offers the app-settings dialog, where the permission can
            // be turned on.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(PatientDetailActivity.this);
            }
        }
    }
}
