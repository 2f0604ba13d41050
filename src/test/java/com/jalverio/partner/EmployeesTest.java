/*
 * Covers the company menu, which the tests open directly by intent with a provider id, and the
 * screens it leads to. These include the employees list with paging, search, add, change and
 * delete, an employee's pending income, the company earnings and the QR contacts. Bank cards and
 * the SMS check before a withdrawal are covered too. Backend data is changed in place through
 * BackendServer.data() and read back by user id or mobile. Rows are swiped open by feeding touch
 * events to the ListView's intercept handler after a fixed measure and layout.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalverio.partner.activity.companymanage.AddBankOneActivity;
import com.jalverio.partner.activity.companymanage.CompanyManageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmployeesTest extends AppTest {

    /** The company menu (nothing in the app starts it), opened as the company's level-1 account. */
    private void menu(String providerId) {
        signIn("13800000002");
        open(providerId);
    }

    private void open(String providerId) {
        // The provider id travels as an intent extra. With an empty one, the employees entry
        // answers with a no-company toast, as the first test shows.
        d.open(new Intent(d.app, CompanyManageActivity.class).putExtra("providerId", providerId));
        d.settle();
        assertEquals("CompanyManageActivity", screen());
    }

    private void employees() {
        menu("501");
        d.tap("m_employees_ll");
        d.settle();
        assertEquals("EmployeesActivity", screen());
    }

    /** Swipes row n of the employees list open and taps its menu item (0 修改, 1 删除). */
    private void swipe(int n, int index) {
        android.widget.ListView list = (android.widget.ListView) list("m_employees_lv");
        // Measuring and laying out at 1080 by 2000 pixels makes the ListView create its row
        // children; without that, getChildAt(n) returns null. Row n must fit within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The touch lands 5 pixels below the row's top, inside the row.
        int y = list.getChildAt(n).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // A down 5 pixels from the right edge, followed 50 ms later by a move to x 0, is a
        // leftward drag of width minus 5 pixels, which the list takes as a swipe of that row.
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 5, y, 0));
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, y, 0));
        ((ViewGroup) list.getAdapter().getView(n, null, list)).getChildAt(1 + index).performClick();
        d.settle();
    }

    @Test
    public void employeesSearchAndPaging() {
        menu("");
        d.tap("m_employees_ll");
        // With no provider id, the entry only toasts and the menu stays.
        assertEquals("暂无公司", d.toast());
        assertEquals("CompanyManageActivity", screen());
        // Adds nine employees of company 501, with ids 900 to 908 and mobiles 13700000000 to
        // 13700000008. The menu is then reopened so the list loads them.
        for (int i = 0; i < 9; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", "90" + i);
            u.addProperty("name", "员工" + i);
            u.addProperty("mobile", "1370000000" + i);
            u.addProperty("providerId", "501");
            BackendServer.data().getAsJsonArray("users").add(u);
        }
        d.back();
        open("501");
        d.tap("m_employees_ll");
        d.settle();
        // The first page holds 10 rows, and loading more adds 2 for 12 in all. A further load
        // after the wait finds nothing and toasts.
        assertEquals(10, count("m_employees_lv"));
        ((SmartRefreshLayout) d.find("refresh_ptr")).autoLoadmore();
        d.settle();
        assertEquals(12, count("m_employees_lv"));
        d.waitFor(java.time.Duration.ofSeconds(3));
        ((SmartRefreshLayout) d.find("refresh_ptr")).autoLoadmore();
        d.settle();
        assertEquals("没有更多数据了", d.toast());
        // Typing the keyword filters the list down to the one matching employee without a search
        // tap.
        d.type("m_keyword_et", "张");
        d.settle();
        assertEquals(1, count("m_employees_lv"));
        assertTrue(row("m_employees_lv", 0).contains("张伟"));
    }

    @Test
    public void addEmployee() {
        employees();
        d.tap("m_right_iv");
        assertEquals("AddEmployeesActivity", screen());
        d.settle();
        d.type("m_name_et", "孙丽");
        d.tap("m_save_btn");
        // Required fields are checked in order, job before address, each with its own toast.
        assertEquals("职位为空!", d.toast());
        d.tap("m_job_tv");
        // Option 3 of the job list is 员工, which the backend stores as account level 4.
        d.item("m_option_lv", 3);
        assertEquals("员工", d.text("m_job_tv"));
        d.tap("m_label_tv");
        // The second label option is ticked and then saved with m_save_tv, which shows it as 医生拜访.
        tapIn(list("m_option_lv"), 1, null);
        d.tap("m_save_tv");
        assertEquals("医生拜访", d.text("m_label_tv"));
        d.type("m_mobile_et", "13700000009");
        d.tap("m_save_btn");
        assertEquals("地址为空!", d.toast());
        d.tap("m_address_ll");
        d.settle();
        // The address picker is confirmed as it opens, which gives the province stored as 江苏省.
        d.tap("btn_myinfo_sure");
        d.tap("m_save_btn");
        d.settle();
        assertEquals("添加员工成功!", d.toast());
        assertEquals("EmployeesActivity", screen());
        JsonObject added = null;
        // The new user is found by its mobile appearing as a quoted JSON string anywhere in a user
        // record.
        for (com.google.gson.JsonElement u : BackendServer.data().getAsJsonArray("users"))
            if (u.toString().contains("\"13700000009\"")) added = u.getAsJsonObject();
        assertEquals("孙丽", added.get("name").getAsString());
        assertEquals("4", added.get("accountLevel").getAsString());
        assertEquals("501", added.get("providerId").getAsString());
        assertEquals("江苏省", added.get("provinceName").getAsString());
    }

    @Test
    public void changeAndDeleteEmployee() {
        employees();
        int zhao = -1;
        // The loop keeps the last matching index, or -1 if none matches.
        for (int i = 0; i < count("m_employees_lv"); i++) if (row("m_employees_lv", i).contains("赵磊")) zhao = i;
        swipe(zhao, 0);
        assertEquals("ChangeEmployeesActivity", screen());
        assertEquals("赵磊", d.text("m_name_et"));
        d.tap("m_job_tv");
        // Job option 1 stores account level 2, and the row then shows 管理人员.
        d.item("m_option_lv", 1);
        d.tap("m_save_btn");
        d.settle();
        assertEquals("EmployeesActivity", screen());
        assertEquals("2", user("1004").get("accountLevel").getAsString());
        assertTrue(row("m_employees_lv", zhao).contains("管理人员"));
        swipe(zhao, 1);
        d.tap("m_positive_tv");
        d.settle();
        assertEquals("删除成功!", d.toast());
        // Deleting removes the providerId from the backend record, which itself remains, and the
        // row leaves the list.
        assertNull(user("1004").get("providerId"));
        for (int i = 0; i < count("m_employees_lv"); i++) assertFalse(row("m_employees_lv", i).contains("赵磊"));
    }

    @Test
    public void pendingIncomeOfAnEmployee() {
        employees();
        int zhang = -1;
        for (int i = 0; i < count("m_employees_lv"); i++) if (row("m_employees_lv", i).contains("张伟")) zhang = i;
        d.item("m_employees_lv", zhang);
        d.settle();
        assertEquals("EmployeesMoneyActivity", screen());
        assertEquals("13800000001", d.text("phone"));
        // The current month shows 53.00 over 2 bills. Switching to last month shows 259.00 over 1.
        assertEquals("53.00", d.text("m_account_tv"));
        assertEquals(2, count("m_billing_lv"));
        d.tap("m_last_month_tv");
        d.settle();
        assertEquals("259.00", d.text("m_account_tv"));
        assertEquals(1, count("m_billing_lv"));
    }

    @Test
    public void companyEarningsAndPayments() {
        menu("501");
        d.tap("m_earnings_ll");
        d.settle();
        assertEquals("CompanyEarningsActivity", screen());
        // The company balance is 52000.00. Withdrawal only answers with a not-yet-open toast.
        assertEquals("52000.00", d.text("m_account_tv"));
        d.tap("m_outmoney_tv");
        assertEquals("该功能暂未开通，敬请期待!", d.toast());
        d.tap("m_payment_tv");
        d.settle();
        assertEquals("PaymentDetailActivity", screen());
        assertEquals("账户明细", d.text("m_title_tv"));
        assertEquals(2, count("m_payment_lv"));
        assertTrue(row("m_payment_lv", 0).contains("订单结算"));
    }

    @Test
    public void companyQrContacts() {
        menu("501");
        d.tap("m_zxing_ll");
        d.settle();
        assertEquals("CompanyZxingActivity", screen());
        assertEquals(3, count("m_zxing_lv"));
        assertTrue(row("m_zxing_lv", 0).contains("张伟"));
    }

    /** From the account screen's withdrawal to the card list. */
    private void cards() {
        signIn("13800000001");
        d.tap("mine_ll");
        d.settle();
        d.tap("my_money");
        d.settle();
        d.tap("m_outmoney_tv");
        d.settle();
        d.tap("m_bank_ll");
        d.settle();
        assertEquals("BankListActivity", screen());
    }

    @Test
    public void bankCardsAddAndChange() {
        cards();
        // The user starts with one card, and adding one makes 2. Tapping row 0 reopens the first
        // card for editing with its number filled in.
        assertEquals(1, count("bank_list"));
        d.tap("add");
        assertEquals("AddBankTwoActivity", screen());
        d.tap("m_sure_btn");
        assertEquals("请填写持卡人姓名", d.toast());
        d.type("name", "张伟");
        d.type("number", "6228480000005678");
        d.type("bank_name", "农业银行");
        d.tap("m_sure_btn");
        d.settle();
        assertEquals("BankListActivity", screen());
        assertEquals(2, count("bank_list"));
        d.item("bank_list", 0);
        assertEquals("AddBankTwoActivity", screen());
        assertEquals("6222020000001234", d.text("number"));
        d.type("bank_name", "建设银行");
        d.tap("m_sure_btn");
        d.settle();
        assertEquals("BankListActivity", screen());
        assertTrue(row("bank_list", 0).contains("建设银行"));
    }

    @Test
    public void smsCheckBeforeWithdrawal() {
        signIn("13800000001");
        // The SMS screen is started directly, with the amount as an extra.
        d.open(new Intent(d.app, AddBankOneActivity.class).putExtra("money", "1280.50"));
        d.settle();
        assertEquals("13800000001", d.text("phone"));
        d.tap("m_next_btn");
        assertEquals("请输入验证码", d.toast());
        d.tap("verify_code_btn");
        d.settle();
        assertEquals("验证码已发送!", d.toast());
        // Once a code is sent, the button stops taking clicks.
        assertFalse(d.find("verify_code_btn").isClickable());
        // The wrong code is chosen to differ from the one the backend sent: 111111 when the sent
        // code is 000000, and 000000 otherwise.
        d.type("code", "000000".equals(BackendServer.smsCode("13800000001")) ? "111111" : "000000");
        d.tap("m_next_btn");
        d.settle();
        assertEquals("验证码错误", d.toast());
        // The code the backend holds for the mobile passes, and the flow moves on to the
        // withdrawal screen.
        d.type("code", BackendServer.smsCode("13800000001"));
        d.tap("m_next_btn");
        d.settle();
        assertEquals("OutputMoneyActivity", screen());
    }
}
