/*
 * Tests registration from the login screen against BackendServer's seeded users. The audit status
 * of the entered mobile decides which screen the code button leads to. One test walks an unknown
 * mobile through the application form to review. The other checks that each seeded status reaches
 * its own screen.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Each test starts the app from scratch; AppTest resets BackendServer's data before it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest extends AppTest {

    /** From the login screen: 注册, the mobile, 获取验证码 (which first asks for the audit status); the screen it lands on. */
    String status(String mobile) {
        d.tap("register");
        d.type("m_phone_et", mobile);
        // The real second lets the code button take the tap so soon after the register tap.
        pause();
        d.tap("verify_code_btn");
        return screen();
    }

    @Test
    public void unknownMobileAppliesAndIsThenUnderReview() {
        d.start();
        d.tap("tvInfo"); // 跳过: skip the start-page ad
        // An unknown mobile stays on RegisterMobileActivity and gets a code sent.
        assertEquals("RegisterMobileActivity", status("13900000003"));
        assertEquals("验证码已发送!", d.toast());
        // The sent code is read back from BackendServer by mobile.
        d.type("m_code_et", BackendServer.smsCode("13900000003"));
        d.tap("m_next_btn");
        assertEquals("RegisterInformationActivity", screen());
        d.type("m_name_et", "钱多多");
        d.type("m_card_et", "11010519491231002X");
        // Confirming the area picker without moving its wheels keeps the picker's initial
        // selection, which is the area asserted next.
        d.tap("m_area_tv");
        d.tap("btn_myinfo_sure");
        assertEquals("江苏省 苏州市 姑苏区", d.text("m_area_tv"));
        d.type("m_company_et", "康宁医药");
        d.type("m_password_et", "888888");
        d.type("m_repassword_et", "888888");
        d.tap("m_next_btn");
        d.settle();
        assertEquals("RegisterUpDataActivity", screen());
        d.tap("m_next_btn");
        assertEquals("LoginActivity", screen());
        // Once the application is submitted, the same mobile routes to the under-review screen.
        assertEquals("RegisterUpDataActivity", status("13900000003"));
    }

    @Test
    public void eachAuditStatusRoutesToItsScreen() {
        d.start();
        d.tap("tvInfo");
        assertEquals("RegisterFailedActivity", status("13900000001")); // -2
        d.tap("m_next_btn"); // re-apply
        assertEquals("RegisterInformationActivity", screen());
        // Re-applying carries the record's id and the reUpDate flag in the form's intent.
        assertEquals("9001", d.top().getIntent().getStringExtra("id"));
        assertTrue(d.top().getIntent().getBooleanExtra("reUpDate", false));
        d.back();
        d.back();
        assertEquals("RegisterUpDataActivity", status("13900000002")); // -1
        d.back();
        assertEquals("LoginActivity", screen());
        assertEquals("RegisterSuccessActivity", status("13800000001")); // 1: a partner already
        d.tap("m_login_btn");
        assertEquals("LoginActivity", screen());
        assertEquals("RegisterMobileActivity", status("13900000009")); // -3: a code is sent
        assertNotNull(BackendServer.smsCode("13900000009"));
    }
}
