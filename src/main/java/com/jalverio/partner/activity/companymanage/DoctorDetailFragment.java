/*
 * Shows one doctor's details and offers add-patient, chat and phone-call actions. onCreateView
 * binds the views, registers the fragment with EventBus, reads the serialized DoctorInfo from the
 * "doctor" argument and fills the views through initView. A RefreshEvent of type "DoctorChange"
 * triggers getDetail, which fetches the doctor again, replaces doctorInfo and repaints the same
 * views. A call goes from the confirm dialog to requestPermissions with code 100, then
 * onRequestPermissionsResult, then callPhone. The fragment unregisters from EventBus in onDestroy.
 */
package com.jalverio.partner.activity.companymanage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.patient.AddPatientWay;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DoctorDetailFragment extends Fragment {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hospital)
    TextView hostipal;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.message)
    LinearLayout message;
    /**
     * Replaced by getDetail on refresh; the click handlers read it at click time.
     */
    private DoctorInfo doctorInfo;
    /**
     * Set once from the argument and not updated by getDetail. Chat extras use it.
     */
    private String doctorUid;
    private String addressString = "";
    /**
     * Only CALL_PHONE is requested, and only when the user confirms the call dialog.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CALL_PHONE
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_doctor_detail, null);
        ButterKnife.bind(this, v);
        // onCreateView can run again while the fragment stays alive, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The arguments must hold a DoctorInfo under "doctor", or the lines below throw.
        doctorInfo = (DoctorInfo) getArguments().getSerializable("doctor");
        doctorUid = doctorInfo.doctorUid;
        initView();
        return v;
    }

    @OnClick({R.id.add_patient, R.id.message, R.id.phone})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.add_patient:
                intent.setClass(getActivity(), AddPatientWay.class);
                intent.putExtra("doctorUid", doctorInfo.doctorUid);
                intent.putExtra("name", doctorInfo.name);
                intent.putExtra("uniqueCode", doctorInfo.uniqueCode);
                startActivity(intent);
                break;
            case R.id.message:
                intent.setClass(getActivity(), ChatFriendActivity.class);
                intent.putExtra("img", doctorInfo.photoUrl);
                intent.putExtra("name", doctorInfo.name);
                // Both the user id and the group id passed to the chat screen are the doctor's
                // uid.
                intent.putExtra("userId", doctorUid);
                intent.putExtra("groupId", doctorUid);
                startActivity(intent);
                break;
            case R.id.phone:

                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("是否拨打电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fragment's own requestPermissions is used, so the result comes back
                        // to this fragment's onRequestPermissionsResult with code 100.
                        requestPermissions(requestPermissions,100);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();

                break;
        }
    }

    private void initView() {
        Utils.LoadPicUrl(getActivity(), doctorInfo.photoUrl, image, "", "pic");
        name.setText(doctorInfo.name);
        hostipal.setText(doctorInfo.hospitalName);
        // Province, city and area are joined with no separator and empty parts are skipped.
        // Example: provinceName "A", cityName empty and areaName "C" give "AC".
        addressString = "";
        if (!TextUtils.isEmpty(doctorInfo.provinceName)) {
            addressString += doctorInfo.provinceName;
        }
        if (!TextUtils.isEmpty(doctorInfo.cityName)) {
            addressString += doctorInfo.cityName;
        }
        if (!TextUtils.isEmpty(doctorInfo.areaName)) {
            addressString += doctorInfo.areaName;
        }
        address.setText(addressString);
        // Messaging is enabled only when actived is exactly "1". A null, empty or any other value
        // greys the icon and disables the click.
        if (!TextUtils.isEmpty(doctorInfo.actived) && doctorInfo.actived.equals("1")) {
            //已绑定
            messageIcon.setImageResource(R.mipmap.message);
            message.setEnabled(true);
        } else {
            //未绑定
            messageIcon.setImageResource(R.mipmap.message_gray);
            message.setEnabled(false);
        }

    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {

        // event.getType() must not be null, or equals throws here.
        if (event.getType().equals("DoctorChange")) {

            getDetail();
        }

    }

    /**
     * Fetches the doctor by doctorUid and repaints every field the way initView does, including
     * the messaging state.
     */
    private void getDetail(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctorInfo.doctorUid);
        HttpRequestUtil.httpRequest(1, Api.getDoctorDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the screen closed (e.g. after disabling) has no views to update.
                if (!isAdded()) return;
                addressString="";

                // Later clicks use this fresh object, while the doctorUid field keeps the value
                // from the argument.
                doctorInfo = response.responseData.doctor;

                Utils.LoadPicUrl(getActivity(), doctorInfo.photoUrl, image, "", "pic");
                name.setText(doctorInfo.name);
                hostipal.setText(doctorInfo.hospitalName);
                if(!TextUtils.isEmpty(doctorInfo.provinceName)){
                    addressString+=doctorInfo.provinceName;
                }
                if(!TextUtils.isEmpty(doctorInfo.cityName)){
                    addressString+=doctorInfo.cityName;
                }
                if(!TextUtils.isEmpty(doctorInfo.areaName)){
                    addressString+=doctorInfo.areaName;
                }
                address.setText(addressString);
                if (!TextUtils.isEmpty(doctorInfo.actived)&&doctorInfo.actived.equals("1")) {
                    //已绑定
                    messageIcon.setImageResource(R.mipmap.message);
                    message.setEnabled(true);
                } else {
                    //未绑定
                    messageIcon.setImageResource(R.mipmap.message_gray);
                    message.setEnabled(false);
                }
            }

            // Failures are not reported, so the views keep their previous data.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events keep arriving for the whole life of
        // the fragment.
        EventBus.getDefault().unregister(this);
    }


    //直接拨打电话
    @SuppressLint("MissingPermission")
    private void callPhone() {
        // With no mobile number nothing happens.
        if (!TextUtils.isEmpty(doctorInfo.mobile)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctorInfo.mobile));
            // The permission is checked again right before ACTION_CALL, which needs it granted at
            // the moment of the call.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);//调用系统拨号请求
        }
    }

    //检测打电话
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made from the dialog. The current permission state is read
        // directly instead of grantResults, and a denial opens the app-settings dialog.
        if (requestCode == 100) {
            int permission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }else{
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }
}
