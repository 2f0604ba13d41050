/*
 * Shows three privacy switches and keeps them in step with the server. onCreate binds the views,
 * attaches listeners, then asks the server for the stored settings. Each response, from the read
 * or from a save, goes through privateInfo(), which defaults missing values to "1", copies them
 * into the three string fields and sets the switches. Toggling a switch by hand records "1" or
 * "0", marks that switch changed and sends all three values; after a successful save a
 * PrivacyEvent is posted for each changed switch.
 */
package com.jalverio.partner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.PrivacyEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_check_account_btn)
    SwitchButton mCheckAccountBtn;
    @BindView(R.id.m_check_goods_btn)
    SwitchButton mCheckGoodsBtn;
    @BindView(R.id.m_check_rule_btn)
    SwitchButton mCheckRuleBtn;
    PrivateInfo privateInfo;
    /**
     * Each holds "1" (on) or "0" (off). Each stays null until its own switch is toggled on this
     * screen or the stored settings are applied.
     */
    String privacyIncome,privacyRules,privacyPrice;
    /**
     * Set by the account, rule and goods switch listeners respectively; privateInfo() posts an
     * event for each set flag and then clears them all, while restorePrivate() clears them without
     * posting.
     */
    boolean isChange1=false;
    boolean isChange2=false;
    boolean isChange3=false;
    /** True while privateInfo() sets the switches, so the listeners ignore those changes. */
    boolean isApplying=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        initView();
        requestGetPrivate();
    }

    private void initView() {
        mTitleTv.setText("隐私");
        mCheckAccountBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn,boolean isChecked) {
                // Without this return, each response applied in privateInfo() would call
                // requestSetPrivate() again and start another round trip.
                if (isApplying) return;
                isChange1=true;
                if (isChecked){
                    privacyIncome="1";
                }else {
                    privacyIncome="0";
                }
                // All three fields are sent, not only this switch's value; the other two hold
                // whatever the last response or toggle left in them.
                requestSetPrivate();
            }
        });

        mCheckRuleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn,boolean isChecked) {
                if (isApplying) return;
                isChange2=true;
                if (isChecked){
                    privacyRules="1";
                }else {
                    privacyRules="0";
                }
                requestSetPrivate();
            }
        });

        mCheckGoodsBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn,boolean isChecked) {
                if (isApplying) return;
                isChange3=true;
                if (isChecked){
                    privacyPrice="1";
                }else {
                    privacyPrice="0";
                }
                requestSetPrivate();
            }
        });
    }

    private void privateInfo() {
        // Missing server values count as on: a response with privacyRules null stores "1" and
        // turns the rule switch on.
        if (privateInfo.privacyIncome==null){
            privateInfo.privacyIncome="1";
        }
        if (privateInfo.privacyRules==null){
            privateInfo.privacyRules="1";
        }
        if (privateInfo.privacyPrice==null){
            privateInfo.privacyPrice="1";
        }
        privacyIncome=privateInfo.privacyIncome;
        privacyRules=privateInfo.privacyRules;
        privacyPrice=privateInfo.privacyPrice;
        // Raised only around the setChecked calls, so the listeners they fire return early; it is
        // lowered again before any events are posted.
        isApplying=true;
        // Any value other than "1", such as "0", leaves the switch off.
        if (privateInfo.privacyIncome.equals("1")){
            mCheckAccountBtn.setChecked(true);
        }else {
            mCheckAccountBtn.setChecked(false);
        }
        if (privateInfo.privacyRules.equals("1")){
            mCheckRuleBtn.setChecked(true);
        }else {
            mCheckRuleBtn.setChecked(false);
        }
        if (privateInfo.privacyPrice.equals("1")){
            mCheckGoodsBtn.setChecked(true);
        }else {
            mCheckGoodsBtn.setChecked(false);
        }
        isApplying=false;

        // Events go out only for switches the user toggled since the last apply. The first load
        // posts none because all flags start false. Account maps to "Account", rule to "Rule",
        // goods to "Product".
        if (isChange1){
            EventBus.getDefault().post(new PrivacyEvent("Account"));
        }
        if (isChange2){
            EventBus.getDefault().post(new PrivacyEvent("Rule"));
        }
        if (isChange3){
            EventBus.getDefault().post(new PrivacyEvent("Product"));
        }

        isChange1=false;
        isChange2=false;
        isChange3=false;
    }

    private void requestGetPrivate() {
        RequestParams params = new RequestParams();
        // userType is fixed to "1" in both the read and the save requests.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse Response) {
                 privateInfo =  Response.responseData.UserType;
                privateInfo();
            }
            @Override
            public void onDefeat(String errorCode, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void requestSetPrivate() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        params.addFormDataPart("privacyIncome", privacyIncome);
        params.addFormDataPart("privacyRules", privacyRules);
        params.addFormDataPart("privacyPrice", privacyPrice);
        HttpRequestUtil.httpRequest(1, Api.privacySet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse Response) {
                // A save response is applied just like a read: it sets the switches from the
                // server's values and posts the change events.
                privateInfo =  Response.responseData.UserType;
                privateInfo();
            }
            @Override
            public void onDefeat(String errorCode, String msg) {
                // On a rejected or failed save the switches go back to the last stored settings.
                restorePrivate();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                restorePrivate();
            }
        });
    }




    /**
     * Flags are cleared first so that the re-apply in privateInfo() posts no events for the failed
     * change. If no settings were ever loaded, the switches stay as toggled, and the toast is
     * still shown.
     */
    private void restorePrivate() {
        isChange1=false;
        isChange2=false;
        isChange3=false;
        if (privateInfo!=null){
            privateInfo();
        }
        Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
