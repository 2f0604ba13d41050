/*
 * Walks the forgot-password flow from the app's start: mobile and SMS code on one screen, the new
 * password twice on the next, then logging in. Codes are read from the backend with smsCode, so
 * the tests never guess them. Each test types the mobile and pauses before sending.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetTest extends AppTest {
    /**
     * The mobile of the account whose password is reset; before the change, its password is
     * 123456.
     */
    static final String MOBILE = "13800000001";

    /** From the start to the forgot-password screen, with the mobile typed. */
    void toForget(String mobile) {
        d.start();
        d.tap("tvInfo"); // 跳过: skip the start-page ad
        d.tap("forget_tv");
        assertEquals("ForgetActivity", screen());
        d.type("mobile_et", mobile);
        pause(); // the send button ignores a tap within a second of the last, the last test's too
    }

    /** Sends the code and types what the phone received, then goes on to the new-password screen. */
    void toNewPassword() {
        toForget(MOBILE);
        d.tap("verify_code_btn");
        // The code typed is the one the backend holds for this mobile.
        d.type("verify_code_et", BackendServer.smsCode(MOBILE));
        d.tap("m_next_btn");
        assertEquals("RegisterTwoActivity", screen());
    }

    @Test
    public void newPasswordLogsInOldOneFails() {
        toNewPassword();
        d.type("password_et", "654321");
        d.type("next_password_et", "654321");
        d.tap("login_btn");
        assertEquals("密码修改成功!", d.toast());
        assertEquals("LoginActivity", screen());
        // After the change, the old password is refused and the new one logs in.
        login(MOBILE, "123456");
        assertEquals("用户名或密码错误", d.toast());
        assertEquals("LoginActivity", screen());
        login(MOBILE, "654321");
        assertEquals("MainActivity", screen());
    }

    @Test
    public void codeStepRefusesUnknownMobileAndWrongCode() {
        toForget("13900000009");
        d.tap("verify_code_btn");
        assertEquals("用户不存在!", d.toast());
        // No code is stored for a mobile the backend does not know.
        assertNull(BackendServer.smsCode("13900000009"));
        d.type("mobile_et", MOBILE);
        pause();
        d.tap("verify_code_btn");
        // Once a code goes out, the send button counts down from 60 seconds.
        assertEquals("60S", d.text("verify_code_btn"));
        d.tap("m_next_btn");
        assertEquals("请输入验证码!", d.toast());
        // Picks a code that differs from the sent one: 111111 if that is 000000, otherwise 000000.
        d.type("verify_code_et", BackendServer.smsCode(MOBILE).equals("000000") ? "111111" : "000000");
        d.tap("m_next_btn");
        assertEquals("验证码错误", d.toast());
        assertEquals("ForgetActivity", screen());
    }

    @Test
    public void passwordStepRefusesEmptyShortAndMismatched() {
        toNewPassword();
        d.tap("login_btn");
        assertEquals("请输入密码!", d.toast());
        d.type("password_et", "654321");
        d.tap("login_btn");
        assertEquals("请输入确认密码!", d.toast());
        d.type("next_password_et", "654320");
        d.tap("login_btn");
        assertEquals("两次密码输入不相同，请重新输入!", d.toast());
        // The five-digit password also differs from the confirmation, yet the length message
        // shows, so length is checked before the two entries are compared.
        d.type("password_et", "65432");
        d.tap("login_btn");
        assertEquals("请输入6~16位密码!", d.toast());
        assertEquals("RegisterTwoActivity", screen());
    }
}
