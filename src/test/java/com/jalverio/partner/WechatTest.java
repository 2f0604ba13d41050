/*
 * Tests WeChat sign-in on a host without the WeChat app, and the screen that binds a WeChat
 * account to a partner's mobile by SMS code. bindScreen reaches that screen directly by opening
 * WxBindActivity with the extras it needs, after setting WX_TAG to "Login" and clearing
 * isTIMLogin, so each bind test starts from the same state. The codes typed come from
 * BackendServer.smsCode for the number they were sent to.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.time.Duration;

import com.jalverio.partner.activity.mine.WxBindActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.UserInfos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WechatTest extends AppTest {

    @Test
    public void wechatLoginWithoutWechatAppFailsQuietly() {
        d.start();
        d.tap("tvInfo");
        d.tap("wechat_tv");
        // the open SDK finds no WeChat app (its signature check fails): sendReq opens nothing
        assertEquals("Login", Global.WX_TAG);
        assertEquals("LoginActivity", screen());
        assertNull(d.toast());
    }

    @Test
    public void bindMobileWithSmsCodeLogsInToMain() {
        bindScreen();
        d.type("mobile_et", "13800000002");
        d.tap("verify_code_btn");
        assertEquals("验证码已发送!", d.toast());
        // After a send, the button turns into a countdown from 60S.
        assertEquals("60S", d.text("verify_code_btn"));
        d.type("verify_code_et", BackendServer.smsCode("13800000002"));
        d.tap("m_complete_btn");
        d.settle();
        assertEquals("MainActivity", screen());
        // Binding 13800000002 signs in as user 1002 at accountLevel "1" and copies the saved token
        // into Api.token. It also logs into IM, which shows because bindScreen cleared isTIMLogin
        // first.
        UserInfos me = AccountInfo.getInstance().loadAccount();
        assertEquals("1002", me.userId);
        assertEquals("1", me.accountLevel);
        assertEquals(me.token, Api.token);
        assertTrue(BaseApplication.isTIMLogin);
    }

    @Test
    public void bindRefusesEmptyMobileWrongCodeAndNonPartner() {
        bindScreen();
        d.tap("verify_code_btn");
        assertEquals("请输入手机号!", d.toast());
        d.type("mobile_et", "13800000003");
        d.tap("verify_code_btn");
        String code = BackendServer.smsCode("13800000003");
        // Dropping the first digit gives a wrong code. The full code then passes the check, but
        // 13800000003 belongs to no partner, so the screen stays.
        d.type("verify_code_et", code.substring(1));
        d.tap("m_complete_btn");
        assertEquals("请输入正确的验证码!", d.toast());
        d.type("verify_code_et", code);
        d.tap("m_complete_btn");
        assertEquals("对不起您还不是伙伴,请联系客服!", d.toast());
        assertEquals("WxBindActivity", screen());
    }

    @Test
    public void bindRefusesACodeSentToAnotherMobile() {
        bindScreen();
        d.type("mobile_et", "13800000001");
        d.tap("verify_code_btn");
        // 65 seconds outlasts the 60S countdown started by the first send, so the second tap can
        // send again.
        d.waitFor(Duration.ofSeconds(65)); // the countdown ends
        d.type("mobile_et", "13800000002");
        d.tap("verify_code_btn");
        // The code sent to 13800000002 is refused once the field reads 13800000001, so the code is
        // checked against the mobile that is submitted.
        d.type("mobile_et", "13800000001"); // the number is changed after the code came
        d.type("verify_code_et", BackendServer.smsCode("13800000002"));
        d.tap("m_complete_btn");
        assertEquals("验证码错误", d.toast());
        assertEquals("WxBindActivity", screen());
    }

    /** From the login screen, what WXEntryActivity starts when the server answers 1005 (WeChat bound to no mobile). */
    private void bindScreen() {
        d.start();
        d.tap("tvInfo");
        // Clearing isTIMLogin lets the bind test see that the bind itself logged into IM, and
        // WX_TAG "Login" marks the bind as reached from the login path.
        BaseApplication.isTIMLogin = false;
        Global.WX_TAG = "Login";
        d.open(new Intent(d.app, WxBindActivity.class).putExtra("openid", "wx-union-new")
                .putExtra("headimgurl", "http://wx.qlogo.cn/new.png").putExtra("nickname", "微信用户").putExtra("sex", "2"));
        d.settle();
        assertEquals("WxBindActivity", screen());
    }
}
