/*
 * Shows one partner's details (photo, name, region and company), loaded from the server by user
 * id. The hosting activity's arguments supply uid, actived and companyName. getDetail fetches the
 * record, keeps it in profitInfo and fills the views. The message button opens a chat only when
 * actived is "1" and the record has loaded. The phone button asks for confirmation and the
 * CALL_PHONE permission before dialling. The fragment reloads on a "changePharmaceutical"
 * RefreshEvent, registering on EventBus in onCreateView and unregistering in onDestroy.
 */
package com.jalverio.partner.activity.companymanage;

import android.Manifest;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PharmaceuticalDetailFragment extends Fragment {


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hospital)
    TextView hostipal;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.company_name)
    TextView companyName;
    private String uid,actived;

    /**
     * Reset at the start of every successful load, so a reload does not add onto the previous
     * region text.
     */
    private String addressString = "";
    /**
     * Null until the first successful getDetail; the message and call paths check it before use.
     */
    private ProfitInfo profitInfo;
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};
    private String company;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout parameters for the layout's
        // root.
        View view = inflater.inflate(R.layout.fragment_pharmaceutical_detail, null);
        ButterKnife.bind(this, view);
        // onCreateView can run again when the view is recreated. The isRegistered check avoids
        // registering the same subscriber twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            actived = getArguments().getString("actived");
            uid = getArguments().getString("uid");
            company = getArguments().getString("companyName");
        }
        // Only an actived value of exactly "1" enables the message button; null, empty or any
        // other value leaves it grey and disabled.
        if (!TextUtils.isEmpty(actived) && actived.equals("1")){
            message.setImageResource(R.mipmap.message);
            message.setEnabled(true);
        }else{
            message.setImageResource(R.mipmap.message_gray);
            message.setEnabled(false);
        }
        // Runs after the arguments are read, because the request sends uid.
        getDetail();
        return view;
    }

    @OnClick({R.id.message, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                if (profitInfo == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChatFriendActivity.class);
                // profitInfo is set only after getDetail succeeds; until then the check above ignores
                // the tap.
                intent.putExtra("img",profitInfo.photourl);
                intent.putExtra("name",profitInfo.name);
                intent.putExtra("userId",uid);
                // The partner's uid is sent as both userId and groupId.
                intent.putExtra("groupId",uid);
                startActivity(intent);
                break;
            case R.id.phone:
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("是否拨打电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment's own requestPermissions is used, so the result comes back
                        // to this fragment's onRequestPermissionsResult with request code 100.
                        requestPermissions(requestPermissions, 100);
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
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event){
        // Other event types are ignored. This one is posted, for example, after the activity
        // disables the partner.
        if (event.getType().equals("changePharmaceutical")){
            getDetail();
        }
    }

    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", uid);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the screen closed (e.g. after disabling) has no views to update.
                if (!isAdded()) return;
                profitInfo = response.responseData.serviceProvicerContact;
                Utils.LoadPicUrl(getActivity(), profitInfo.photourl, image, "", "pic");
                name.setText(profitInfo.name);
                // The hospital line is always hidden on this screen.
                hostipal.setVisibility(View.GONE);
                addressString = "";
                // Province and city are joined with no separator. For example, provinceName "A"
                // and cityName "B" give "AB", and when both are empty the address is empty.
                if (!TextUtils.isEmpty(profitInfo.provinceName)) {
                    addressString = addressString + profitInfo.provinceName;
                }
                if (!TextUtils.isEmpty(profitInfo.cityName)) {
                    addressString = addressString + profitInfo.cityName;
                }
                address.setText(addressString);
                // With a department, the company line reads company-dept, e.g. "X-Sales". Without
                // one it shows only company, which appears as "null" if no companyName argument
                // was given.
                if (!TextUtils.isEmpty(profitInfo.deptName)) {
                    companyName.setText(company+"-"+profitInfo.deptName);
                }else {
                    companyName.setText(company);
                }
            }

            // Failures are dropped silently: the views keep what they showed, and profitInfo keeps
            // its last value or stays null.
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
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Dials directly only when there is a loaded, non-empty mobile number and the permission is
     * held; otherwise nothing happens.
     */
    private void callPhone() {
        if (profitInfo != null && !TextUtils.isEmpty(profitInfo.mobile)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + profitInfo.mobile));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current grant rather than grantResults. If the permission is still denied,
        // the user is pointed to the app's settings.
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }

        }
    }
}
