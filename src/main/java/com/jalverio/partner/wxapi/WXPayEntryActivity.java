/*
 * Receives WeChat Pay results and routes them by Global.Tag. With "wxNativePay" the outcome is
 * posted on EventBus as wxpaysuccess or wxpayfail. Otherwise a success opens a WebActivity on the
 * payment return page, built from values held in BaseApplication, and a failure just closes. Every
 * pay response ends by finishing this activity.
 */
package com.jalverio.partner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.WebActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.RefreshEvent;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // 微信支付应用凭据
    private static final String WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, WX_PAY_APP_ID);
        // This hands the launching intent to the SDK, which calls onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced so getIntent matches the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("--==", resp.errCode + "");
            if (Global.Tag.equals("wxNativePay")) {
                // errCode 0 means success; any non-zero code, such as a cancel, takes the failure
                // branch.
                if (resp.errCode == 0) {//微信支付成功
                    Log.e("#########", "微信支付成功!");
                    EventBus.getDefault().post(new RefreshEvent("wxpaysuccess"));
                    finish();
                } else {
                    EventBus.getDefault().post(new RefreshEvent("wxpayfail"));
                    finish();
                }
            }else {
                if (resp.errCode == 0) {//微信支付成功
                    // The WebActivity is started before this one finishes, so it takes the place
                    // of the result screen.
                    queryOrder(1);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }


    /**
     * type becomes the status query value; the only call passes 1.
     */
    public void queryOrder(int type) {//支付结果通知
        // Appends status, type, userId, orderId, totalFee and token. With status 1, orderId A7 and
        // totalFee 100 this gives "?status=1&type=…&userId=…&orderId=A7&totalFee=100&token=…".
        StringBuffer url = new StringBuffer(Api.BASE_HB_URL).append(Api.return_url);
        url.append("?status=").append(type);
        url.append("&type=").append(BaseApplication.type);
        url.append("&userId=").append(AccountInfo.getInstance().loadAccount().userId);
        url.append("&orderId=").append(BaseApplication.orderId);
        url.append("&totalFee=").append(BaseApplication.totalFee);
        url.append("&token=").append(BaseApplication.token);

        Intent intent = new Intent(this, WebActivity.class);

        intent.putExtra("url", url.toString());
        this.startActivity(intent);
    }
}
