/*
 * Shows one coupon's details and lets the user share it. onCreate reads the coupon id from the
 * launching intent, binds the views and starts a detail request. Its success callback fills the
 * price, threshold, rules text and range link, and stores the value and threshold for later use.
 * Tapping the share icon first checks write-storage permission and then opens a share dialog;
 * choosing in-app sharing sends a JSON ShareInfo to SharePatientActivity. The range link opens
 * UseTicketActivity with the same id, value and threshold.
 */
package com.jalverio.partner.activity.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.patient.SharePatientActivity;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

public class ShareTicketActivity extends BaseActivity implements ShareDialog.OnShareInAppListener{
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_amount_tv)
    TextView mAmountTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_range_tv)
    TextView mRangeTv;

    /**
     * Read from the intent's "couponId" extra; it is sent in the detail request, the range screen
     * extras, the share URL and ShareInfo.id.
     */
    String couponId;

    /**
     * Value and threshold stay null until the detail request succeeds, and every later use reads
     * them as they are at that moment, so a click before the response passes nulls.
     */
    String counponValue;
    String counponAmount;
    String endtime;


    /**
     * Request code that onRequestPermissionsResult matches in order to open the share dialog after
     * a grant.
     */
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to happen before initView, which uses the bound fields right away.
        ButterKnife.bind(this);
        couponId =getIntent().getStringExtra("couponId");
        initView();
    }


    private void initView() {

        mTitleTv.setText("优惠券");

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share_white);

        requestCouponDetail();
    }

    private void requestCouponDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("couponId", couponId);
        HttpRequestUtil.httpRequest(1, Api.couponDetail, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse successData) {
                // Example: counponValue "10" and amountBench "100" give the price "¥10", the line
                // "<type> 满100元可用" and rule 2 "满100元减10元".
                CouponInfo couponInfo = successData.responseData.coupon;
                counponValue =couponInfo.counponValue;
                counponAmount=couponInfo.amountBench;
                mPriceTv.setText("¥" + counponValue);
                mAmountTv.setText(couponInfo.type+ " 满" + counponAmount + "元可用");

                // Only the first ten characters of timeExpireReceived go into rule 3, so the field
                // must hold at least ten characters or the substring call throws.
                mTipTv.setText(
                        "1.凡示例健康平台用户，在示例伙伴端领券都可在商城使用；\n" +
                        "2.此优惠券满" + counponAmount + "元减"+ counponValue +"元；\n" +
                        "3.此优惠券有效截止日期为" +
                         couponInfo.timeExpireReceived.substring(0,10) +"；\n" +
                        "4.示例健康拥有此优惠券的最终解释权；");

                // Coupons of type 全场商品 hide the range link; any other type, including an empty or
                // null one, shows it so the user can open UseTicketActivity.
                if (!TextUtils.isEmpty(couponInfo.type) && couponInfo.type.equals("全场商品")) {
                    mRangeTv.setVisibility(View.GONE);
                }else{
                    mRangeTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDefeat(String errorCode, String errorMsg) {
                Toast.makeText(ShareTicketActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toast.makeText(ShareTicketActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_range_tv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_range_tv:
                Intent intent=new Intent();
                intent.setClass(this,UseTicketActivity.class);
                // Passes the id and the loaded value and threshold under the same extra names the
                // fields use.
                intent.putExtra("couponId",couponId);
                intent.putExtra("counponValue",counponValue);
                intent.putExtra("counponAmount",counponAmount);
                startActivity(intent);
                break;
            case R.id.m_right_iv:
                // Sharing does not open the dialog directly; it goes through the storage
                // permission check first.
                requestPermissions();
                break;

        }
    }

    public void requestPermissions() {
        PermissionUtils1.checkPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionUtils1.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        showDialog();

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils1.requestPermission(ShareTicketActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils1.requestPermission(ShareTicketActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The dialog opens when the storage request returns with this code and is granted.
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDialog();
                }
                break;
        }
    }

    private void showDialog(){
        ShareDialog shareDialog =new ShareDialog(this);
        shareDialog.setTitle("优惠券分享");
        shareDialog.setMore(true);
        // Registers this activity so that the dialog's in-app choice calls onShareInApp.
        shareDialog.setListener(this);
        shareDialog.setFrom("ticket");
        shareDialog.setContent("优惠券满"+counponAmount+"元可用");
        // Example: couponId "12" and user id "7" give SHARE_URL +
        // "coupon?couponId=12&typeFlag=3&fromuid=7".
        shareDialog.setUrl(Api.SHARE_URL+"coupon"+
                "?couponId=" + couponId+
                "&typeFlag=3"+
                "&fromuid=" + AccountInfo.getInstance().loadAccount().userId);
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, shareDialog);
    }



    @Override
    public void onShareInApp() {
        Intent intent=new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo=new ShareInfo();
        String userid = AccountInfo.getInstance().loadAccount().userId;


        shareInfo.id = couponId;
        shareInfo.userId = userid;
        shareInfo.title ="优惠券分享";
        shareInfo.startId ="";
        shareInfo.logo = Api.PIC_URL + Api.shareLogo;
        shareInfo.brief = "优惠券满" + counponAmount + "元可用";
        shareInfo.stype = "8";


        String text = new Gson().toJson(shareInfo);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
