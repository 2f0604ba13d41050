/*
 * Checks password login: after the start ad is skipped, a valid partner account reaches
 * MainActivity with its user data and token stored, while empty fields, a wrong password and a
 * non-partner account each stay on LoginActivity with their own toast and store nothing.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalverio.partner.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.UserInfos;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private void toLogin() {
        d.start();
        d.tap("tvInfo"); // skip the ad
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void passwordLoginStoresAccountAndOpensMain() {
        toLogin();
        login("13800000001", "123456");
        assertEquals("MainActivity", screen());
        // The stored account matches backend user 1001 at level 3, and its token equals the one
        // Api holds.
        UserInfos me = AccountInfo.getInstance().loadAccount();
        assertEquals("1001", me.userId);
        assertEquals("13800000001", me.mobile);
        assertEquals("3", me.accountLevel);
        assertEquals(Api.token, me.token);
        assertEquals("0", AccountInfo.getInstance().loadTypeFlag());
    }

    @Test
    public void emptyFieldsWrongPasswordAndNonPartnerStayOnLogin() {
        toLogin();
        login("", "123456");
        assertEquals("请输入手机号!", d.toast());
        login("13800000001", "");
        assertEquals("请输入密码!", d.toast());
        login("13800000001", "654321");
        assertEquals("用户名或密码错误", d.toast());
        // 13800000003 has the right password but is refused as not a partner account.
        login("13800000003", "123456");
        assertEquals("该账号不是伙伴账号", d.toast());
        assertEquals("LoginActivity", screen());
        assertNull(AccountInfo.getInstance().loadAccount());
    }
}
