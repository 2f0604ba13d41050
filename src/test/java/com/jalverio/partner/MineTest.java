/*
 * Covers the mine tab and the screens that it and settings open: logout, password and mobile
 * changes, privacy switches, about, earnings, the address book, company info, invite and its QR
 * code, added patients, score and nickname. Most tests enter through mine, which signs in
 * 13800000001 and taps one entry of the mine tab. Server-side effects are read through user(id),
 * the backend's JSON record for an account, and local ones through the account AccountInfo stores.
 * Some tests change the backend state of user 1001 that they check, such as its password, mobile,
 * company link or nickname.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.jalverio.partner.model.AccountInfo;
import com.personal.baseutils.Api;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {

    private void mine(String entry) {
        signIn("13800000001");
        d.tap("mine_ll");
        d.settle();
        d.tap(entry);
        d.settle();
    }

    @Test
    public void logoutReturnsToLoginAndALaterStartIsLoggedOut() {
        mine("my_set");
        assertEquals("SetActivity", screen());
        d.tap("m_unlogin_tv");
        assertEquals("LoginActivity", screen());
        assertEquals(1, d.stack.size()); // the main screen closed on "exitLogin"
        assertNull(AccountInfo.getInstance().loadAccount());
        // Logging out clears Api.token as well as the stored account.
        assertNull(Api.token);
        // A new driver starts the app again; after 4 seconds it must show login, because no
        // account is stored any more.
        d = new AppDriver();
        d.start();
        d.waitFor(Duration.ofSeconds(4));
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void changedPasswordLogsInAfterwards() {
        mine("m_change_psw_ll");
        assertEquals("ChangePasswordActivity", screen());
        d.tap("m_sure_tv");
        assertEquals("原密码为空!", d.toast());
        d.type("m_old_pwd_et", "123456");
        d.type("m_new_pwd_et", "abc12");
        d.tap("m_sure_tv");
        // Local checks run in order: an empty old password, a new password shorter than 6 (abc12
        // has 5), then two different new entries.
        assertEquals("新密码不能少于6位!", d.toast());
        d.type("m_new_pwd_et", "abc123");
        d.type("m_next_new_et", "abc124");
        d.tap("m_sure_tv");
        assertEquals("2次输入新密码不一致!", d.toast());
        // A wrong old password passes the local checks and is refused by the server with 密码错误.
        d.type("m_old_pwd_et", "654321");
        d.type("m_next_new_et", "abc123");
        d.tap("m_sure_tv");
        d.settle();
        assertEquals("密码错误", d.toast());
        d.type("m_old_pwd_et", "123456");
        d.tap("m_sure_tv");
        d.settle();
        // Success returns to LoginActivity; the old password then fails and abc123 logs in.
        assertEquals("修改密码成功，请重新登录!", d.toast());
        assertEquals("LoginActivity", screen());
        login("13800000001", "123456");
        assertEquals("用户名或密码错误", d.toast());
        login("13800000001", "abc123");
        assertEquals("MainActivity", screen()); // isHome=false: back to the screens below, logged in
        assertEquals("13800000001", AccountInfo.getInstance().loadAccount().mobile);
    }

    @Test
    public void changedMobileNeedsItsSmsCodeAndLogsIn() {
        mine("my_set");
        d.tap("change_phone");
        assertEquals("ChangeMobileActivity", screen());
        d.tap("m_verify_code_btn");
        // Asking for a code without a mobile is refused.
        assertEquals("请输入手机号!", d.toast());
        d.type("m_password_et", "123456");
        d.type("m_mobile_et", "13800000009");
        d.tap("m_verify_code_btn");
        d.settle();
        assertEquals("验证码已发送!", d.toast());
        // The code button turns into a 60 s countdown.
        assertEquals("60S", d.text("m_verify_code_btn"));
        // Picks a code certain to differ from the one the backend issued: 111111 if it sent
        // 000000, otherwise 000000.
        d.type("m_verify_code_et", "000000".equals(BackendServer.smsCode("13800000009")) ? "111111" : "000000");
        d.tap("m_sure_tv");
        d.settle();
        assertEquals("验证码错误", d.toast());
        // The real code from BackendServer.smsCode is accepted, and the change returns to
        // SetActivity.
        d.type("m_verify_code_et", BackendServer.smsCode("13800000009"));
        d.tap("m_sure_tv");
        d.settle();
        assertEquals("修改手机号成功!", d.toast());
        assertEquals("SetActivity", screen());
        assertEquals("13800000009", AccountInfo.getInstance().loadAccount().mobile);
        // The stored account and backend user 1001 both hold the new mobile.
        assertEquals("13800000009", user("1001").get("mobile").getAsString());
    }

    @Test
    public void privacySwitchesShowAndSaveTheServerValues() {
        signIn("13800000002"); // income hidden, rules shown, price hidden
        d.tap("mine_ll");
        d.settle();
        // With income hidden, the my_money entry is not shown on the mine tab.
        assertFalse(d.find("my_money").isShown());
        d.tap("my_set");
        d.tap("yinsi");
        d.settle();
        // The switches mirror the server values: account off, rule on, goods off.
        assertFalse(((CompoundButton) d.find("m_check_account_btn")).isChecked());
        assertTrue(((CompoundButton) d.find("m_check_rule_btn")).isChecked());
        assertFalse(((CompoundButton) d.find("m_check_goods_btn")).isChecked());
        // Turning the account switch on saves privacyIncome as 1, the value privacyRules already
        // has while shown, and privacyPrice stays 0.
        d.tap("m_check_account_btn");
        d.settle();
        JsonObject settings = user("1002").getAsJsonObject("settings");
        assertEquals("1", settings.get("privacyIncome").getAsString());
        assertEquals("1", settings.get("privacyRules").getAsString());
        assertEquals("0", settings.get("privacyPrice").getAsString());
    }

    @Test
    public void aboutShowsTheVersionAndOffersTheDoctorApp() {
        mine("my_set");
        d.tap("about");
        assertEquals("AboutActivity", screen());
        assertTrue(d.text("version_textView").startsWith("版本号:"));
        d.tap("m_share_ll");
        d.settle();
        // The share entry asks whether to download the doctor app's install package.
        assertTrue(d.show().contains("是否下载医生端安装包?"));
    }

    @Test
    public void earningsShowBalanceAndThisMonth() {
        mine("my_money");
        assertEquals("AccountActivity", screen());
        assertEquals("¥1280.50", d.text("m_account_tv"));
        assertEquals("¥320.00", d.text("m_month_tv"));
        d.tap("m_outmoney_tv");
        // The withdraw screen receives the balance as the money extra, without the ¥ sign.
        assertEquals("1280.50", d.top().getIntent().getStringExtra("money"));
    }

    @Test
    public void addressBookAddsTogglesDefaultAndDeletes() {
        mine("my_address");
        assertEquals("AddressActivity", screen());
        assertEquals(2, count("m_address_lv"));
        assertTrue(row("m_address_lv", 0).contains("人民路 100 号"));
        d.tap("m_right_tv");
        d.settle();
        assertEquals("EditAddressActivity", screen());
        assertEquals("张伟", d.text("m_name_et")); // filled from the profile
        assertEquals("江苏省 苏州市 姑苏区", d.text("m_addr_tv"));
        d.tap("m_right_tv");
        // The detail field is checked first (门牌号为空), then the mobile format rejects 1234.
        assertEquals("门牌号为空!", d.toast());
        d.type("m_mobile_et", "1234");
        d.type("m_detail_et", "干将路 8 号");
        d.tap("m_right_tv");
        assertEquals("手机号格式不正确!", d.toast());
        d.type("m_mobile_et", "13800000001");
        // m_choice_iv marks the new address as default, so it is listed first.
        d.tap("m_choice_iv");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("AddressActivity", screen());
        assertEquals(3, count("m_address_lv"));
        assertTrue(row("m_address_lv", 0).contains("干将路 8 号")); // the new default comes first
        // tapIn taps a view inside a row; afterwards the rows are reordered with the default
        // first.
        tapIn(list("m_address_lv"), 2, "m_default_ll"); // 建国路 becomes default
        assertTrue(row("m_address_lv", 0).contains("建国路 88 号"));
        tapIn(list("m_address_lv"), 0, "m_delete_tv");
        // Deleting needs the dialog's confirmation; three addresses drop to two.
        d.tap("m_positive_tv");
        d.settle();
        assertEquals("地址删除成功!", d.toast());
        assertEquals(2, count("m_address_lv"));
    }

    @Test
    public void companyInfoOpensForAnAccountWithNoCompany() {
        user("1001").remove("providerId"); // the company request then fails
        mine("m_company_ll");
        // Even when the company request fails, the company screen still opens.
        assertEquals("CompanyInfoActivity", screen());
    }

    @Test
    public void companyInfoShowsServicesAndSavesTheArea() {
        mine("m_company_ll");
        assertEquals("CompanyInfoActivity", screen());
        assertEquals("康宁医药科技有限公司", d.text("m_company_name_tv"));
        // The area shows province and city with no space, while the saved address below separates
        // them with one.
        assertEquals("江苏省苏州市", d.text("m_area_tv"));
        assertTrue(row("m_label_gv", 0).contains("药品配送"));
        d.tap("m_files_tv");
        // m_files_tv only shows a not-yet-open toast.
        assertEquals("此功能尚未开放!", d.toast());
        d.tap("m_area_ll");
        d.settle();
        // Confirming the area picker unchanged saves 江苏省 苏州市 locally and the province as pName on
        // the server.
        d.tap("btn_myinfo_sure");
        d.settle();
        assertEquals("江苏省 苏州市", AccountInfo.getInstance().loadAccount().address);
        assertEquals("江苏省", user("1001").get("pName").getAsString());
    }

    @Test
    public void inviteShowsTheQrCodeSharesAndManagesPeople() throws Exception {
        signIn("13800000001");
        d.tap("m_invite");
        assertEquals("InviteActivity", screen());
        // The QR text ends with the invite query: fromunique P1001, typeFlag 0, userId 1001, an
        // empty groupId and appType 1.
        assertTrue(qr().endsWith("?fromunique=P1001&typeFlag=0&userId=1001&groupId=&appType=1"));
        d.tap("m_wechat_ll");
        assertEquals("WEIXIN 分享失败啦", d.toast()); // the WeChat app is not installed
        d.tap("manage");
        d.settle();
        assertEquals("ManagePeopleActivity", screen());
        // Three invited people are listed, 13700000001 first.
        assertEquals(3, count("list"));
        assertTrue(row("list", 0).contains("13700000001"));
    }

    /** The text of the QR code image the invite page wrote. */
    private String qr() throws Exception {
        // Precondition: the invite page has written at least one .jpg into the app's files
        // directory; with several, the first listed is decoded.
        File[] files = d.app.getFilesDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        BufferedImage img = ImageIO.read(files[0]);
        // Pixels are read as packed ARGB ints, the form RGBLuminanceSource takes; HybridBinarizer
        // turns them black and white for QRCodeReader.
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        BinaryBitmap bmp = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)));
        return new QRCodeReader().decode(bmp).getText();
    }

    @Test
    public void addedPatientListsShowBothTabs() {
        mine("my_record");
        assertEquals("RequestActivity", screen());
        FragmentActivity a = (FragmentActivity) d.top();
        // Both tabs are read from fragments 0 and 1 directly, without switching pages.
        View invited = a.getSupportFragmentManager().getFragments().get(0).getView();
        View forDoctors = a.getSupportFragmentManager().getFragments().get(1).getView();
        AdapterView<?> list = (AdapterView<?>) invited.findViewById(R.id.list);
        // Collapsing runs of spaces lets the row match 黄小明 已激活 however many spaces separate its
        // texts.
        assertTrue(texts(list, 0).replaceAll(" +", " ").contains("黄小明 已激活"));
        list = (AdapterView<?>) forDoctors.findViewById(R.id.list);
        assertEquals(2, list.getCount()); // not the ones the partner keeps himself
        assertTrue(texts(list, 1).contains("马丽 刘芳 未激活 06/14 09:30"));
    }

    @Test
    public void myScoreShowsTotalAndLog() {
        mine("m_score_ll");
        assertEquals("MyScoreActivity", screen());
        assertEquals("120", d.text("score"));
        // The score log has two entries, 邀请医生注册 first.
        assertEquals(2, count("list"));
        assertTrue(row("list", 0).contains("邀请医生注册"));
    }

    @Test
    public void userinfoChangesTheNickname() {
        mine("m_head_ll");
        assertEquals("UserinfoActivity", screen());
        assertEquals("13800000001", d.text("m_mobile_tv"));
        d.tap("m_name_ll");
        d.type("message", " ");
        d.tap("negative"); // the dialog's 确定
        // A lone space is refused as an empty nickname.
        assertEquals("昵称不能为空", d.toast());
        d.tap("m_name_ll");
        d.type("message", "张医代");
        d.tap("negative");
        d.settle();
        assertEquals("修改成功", d.toast());
        assertEquals("张医代", d.text("m_name_tv"));
        assertEquals("张医代", AccountInfo.getInstance().loadAccount().nickName);
        // The saved nickname shows on the screen, in the stored account and in backend user 1001.
        assertEquals("张医代", user("1001").get("nickName").getAsString());
    }
}
