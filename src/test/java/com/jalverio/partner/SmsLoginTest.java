/*
 * Tests logging in by SMS code. sendCode starts the app, skips the ad, goes to the mobile-login
 * screen and requests a code; login types a code and submits it. The code the backend issued is
 * read back to log in, and the stored account is checked afterwards. An unknown mobile gets no
 * code, and a wrong code keeps the user on the login screen with nothing stored.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalverio.partner.model.AccountInfo;
import com.personal.baseutils.model.UserInfos;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends AppTest {

    private void sendCode(String mobile) {
        d.start();
        d.tap("tvInfo"); // skip the ad
        d.tap("verify_tv");
        assertEquals("MobileLoginActivity", screen());
        d.type("mobile_et", mobile);
        pause(); // the send button ignores a tap within a second of the last, the last test's too
        d.tap("verify_code_btn");
        d.settle();
    }

    private void login(String code) {
        d.type("verify_code_et", code);
        d.tap("login_btn");
        d.settle();
    }

    @Test
    public void smsCodeLoginStoresAccountAndOpensMain() {
        sendCode("13800000002");
        assertEquals("验证码已发送!", d.toast());
        // After sending, the button turns into a 60-second countdown.
        assertEquals("60S", d.text("verify_code_btn"));
        login(BackendServer.smsCode("13800000002"));
        assertEquals("MainActivity", screen());
        UserInfos me = AccountInfo.getInstance().loadAccount();
        assertEquals("1002", me.userId);
        assertEquals("1", me.accountLevel);
    }

    @Test
    public void unregisteredMobileGetsNoCodeAndWrongCodeShowsServerMessage() {
        sendCode("13912345678");
        assertEquals("用户不存在!", d.toast());
        assertNull(BackendServer.smsCode("13912345678"));
        pause();
        d.type("mobile_et", "13800000002");
        d.tap("verify_code_btn");
        d.settle();
        String code = BackendServer.smsCode("13800000002");
        // Picks whichever of the two fixed codes differs from the issued one, so the code typed
        // can never match.
        login(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", d.toast());
        assertEquals("MobileLoginActivity", screen());
        assertNull(AccountInfo.getInstance().loadAccount());
    }
}
