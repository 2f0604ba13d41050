/*
 * Drives the company-management screens under Robolectric, signing in through the inherited
 * helpers and checking both what the screens show and what the in-process backend's JSON data
 * holds afterwards. Most tests start from one of three entry points: the company hub, the doctor
 * list or the account screen. The private helpers reach each one by tapping through from the
 * workbench. Tabbed screens are read by fragment position, so tab n is the nth fragment in the
 * activity's support fragment manager. Tests that edit backend data before opening a screen rely
 * on that screen loading the data afterwards.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends AppTest {

    /** From the workbench of the level-1 account to the company hub. */
    private void company() {
        signIn("13800000002");
        d.tap("m_medicine");
        d.settle();
        assertEquals("MyCompanyActivity", screen());
    }

    /**
     * Taps the entry and settles, so the screen it opens is ready before the caller asserts on it.
     */
    private void open(String entry) {
        d.tap(entry);
        d.settle();
    }

    /** The list of tab n of a tabbed screen. */
    private AdapterView<?> tabList(int n) {
        // The cast assumes the view with id "list" in that tab is an AdapterView; any other view
        // type fails here with a ClassCastException.
        return (AdapterView<?>) inTab(n, "list");
    }

    /** A view of tab n of a tabbed screen. */
    private View inTab(int n, String id) {
        // The id is resolved by name at run time with getIdentifier, so no generated R constant is
        // needed. The fragment is taken by its position in the manager's list, and its view must
        // already exist, so a tab that has not been built yet gives a NullPointerException.
        return ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments().get(n).getView().findViewById(
                d.app.getResources().getIdentifier(id, "id", d.app.getPackageName()));
    }

    /** Index of the first row of the list whose texts contain the word. */
    private int rowOf(AdapterView<?> list, String word) {
        // Scans the rows in order and returns the first whose texts contain the word. Failing with
        // an AssertionError that names the word keeps a missing row from becoming an index of -1
        // further on.
        for (int i = 0; i < list.getCount(); i++)
            if (texts(list, i).contains(word)) return i;
        throw new AssertionError(word + " not in the list");
    }

    private void confirm() {
        // m_positive_tv is the confirm button of the prompts these tests raise, such as the
        // removal and disable questions. Settle follows because the effects of confirming are
        // asserted right after.
        d.tap("m_positive_tv");
        d.settle();
    }

    @Test
    public void hubShowsTheCompany() {
        company();
        assertEquals("康宁医药科技有限公司", d.text("company_name"));
    }

    @Test
    public void departmentsAddAndDelete() {
        company();
        open("branch_manage");
        // The department count starts at 2. Adding one makes 3, and the swipe-delete at the end
        // brings it back to 2.
        assertEquals("下属部门（2个）", d.text("branch_number"));
        // The first tap on the right action brings up the name field typed into below. The second
        // tap, with that field still empty, is refused with a toast.
        d.tap("m_right_tv");
        d.tap("m_right_tv");
        assertEquals("请输入部门名称", d.toast());
        d.type("name", "销售部");
        // A name an existing department already uses is refused. The second name is accepted, and
        // the screen returns to the department list.
        d.tap("m_right_tv");
        d.settle();
        assertEquals("部门已存在", d.toast());
        d.type("name", "财务部");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("BranchManageActivity", screen());
        assertEquals("下属部门（3个）", d.text("branch_number"));
        // The new department is appended, so with two before it, it sits at row 2.
        assertTrue(row("listView", 2).contains("财务部"));
        // swipe a row open, then its delete button
        AdapterView<?> depts = list("listView");
        // Calling the long-click listener directly opens the row's swipe state without touch
        // events. The row is then built again from the adapter, and its child 1, the delete
        // button, is clicked.
        depts.getOnItemLongClickListener().onItemLongClick(depts, null, 2, 2);
        ((android.view.ViewGroup) depts.getAdapter().getView(2, null, depts)).getChildAt(1).performClick();
        d.settle();
        assertEquals("下属部门（2个）", d.text("branch_number"));
    }

    @Test
    public void departmentMembersRemoveAndAdd() {
        company();
        open("branch_manage");
        // Row 0 of the department list opens that department's members.
        d.item("listView", 0);
        d.settle();
        assertEquals("BranchListActivity", screen());
        // The department starts with 2 members, one of them in the management tab. Removing that
        // member leaves 1 and an empty tab, and the two accepted picks below bring it to 3.
        assertEquals("销售部伙伴数（2人）", d.text("number"));
        assertEquals(1, tabList(1).getCount()); // 管理人员: 张伟
        assertTrue(texts(tabList(2), 0).contains("李娜")); // 负责人
        // remove 张伟 from the department
        tapIn(tabList(0), rowOf(tabList(0), "张伟"), "m_delete_btn");
        confirm();
        assertEquals("销售部伙伴数（1人）", d.text("number"));
        assertEquals(0, tabList(1).getCount());
        // add members: one already in a department is refused, the others are added
        open("m_right_tv");
        assertEquals("ChangeParnterLevelActivity", screen());
        assertEquals("添加销售部人员", d.text("m_title_tv"));
        // A partner who already belongs to a department is refused with a toast and not counted.
        // After two more picks, the confirm button therefore reads 2.
        d.item("list", rowOf(list("list"), "李娜"));
        assertEquals("该员工已有所属部门", d.toast());
        d.item("list", rowOf(list("list"), "张伟"));
        d.item("list", rowOf(list("list"), "赵磊"));
        assertEquals("确定(2)", d.text("m_right_tv"));
        d.tap("m_right_tv");
        d.settle();
        assertEquals("BranchListActivity", screen());
        assertEquals("销售部伙伴数（3人）", d.text("number"));
    }

    @Test
    public void partnersByLevelPromoteAndDemote() {
        company();
        open("partner_manage");
        assertEquals("ParnterManageActivity", screen());
        // The company starts with 3 partners. Tabs are read by position: 2 is the management level
        // and 3 the leader level, as the assertions show.
        assertEquals("康宁医药科技有限公司伙伴数（3人）", d.text("number"));
        assertEquals(0, tabList(2).getCount()); // 管理
        assertTrue(texts(tabList(3), 0).contains("李娜")); // 负责人
        // the 管理 tab's picker sets the chosen partners' company level
        inTab(2, "add_list").performClick();
        d.settle();
        assertEquals("添加管理人员", d.text("m_title_tv"));
        d.item("list", rowOf(list("list"), "张伟"));
        d.tap("m_right_tv");
        d.settle();
        assertEquals("ParnterManageActivity", screen());
        // Picking one partner and confirming puts exactly one row in the management tab.
        assertEquals(1, tabList(2).getCount());
        // removing from the level sets it back to 4
        tapIn(tabList(2), 0, "m_delete_btn");
        assertEquals("是否从管理人员移除该员工？", ((android.widget.TextView) d.find("m_message_tv")).getText().toString());
        confirm();
        assertEquals(0, tabList(2).getCount());
        // After the removal, the backend record of user 1001 carries account level 4 again, read
        // as a string.
        assertEquals("4", user("1001").get("accountLevel").getAsString());
    }

    @Test
    public void partnerSearchOpensDetail() {
        company();
        open("partner_manage");
        d.tap("m_search_iv");
        // The one-character query matches a single partner. That partner's detail shows the
        // company and department joined by a hyphen.
        d.type("m_search_et", "张");
        d.tap("m_search_tv");
        d.settle();
        assertEquals("搜索结果(1人)", d.text("result_number"));
        d.item("list", 0);
        d.settle();
        assertEquals("PharmaceuticalDetailActivity", screen());
        assertEquals("张伟", d.text("name"));
        assertEquals("江苏省苏州市", d.text("address"));
        assertEquals("康宁医药科技有限公司-销售部", d.text("company_name"));
    }

    @Test
    public void partnerDetailDisable() {
        company();
        open("partner_manage");
        // The row's detail_ll area is clicked to open the partner detail.
        tapIn(tabList(0), rowOf(tabList(0), "张伟"), "detail_ll");
        d.settle();
        assertEquals("PharmaceuticalDetailActivity", screen());
        // The right icon opens a menu whose delete entry asks for confirmation. Confirming
        // disables the partner and returns to the list, where the count drops from 3 to 2.
        d.tap("m_right_iv");
        d.tap("delete");
        assertEquals("是否禁用该员工？", ((android.widget.TextView) d.find("m_message_tv")).getText().toString());
        confirm();
        assertEquals("ParnterManageActivity", screen());
        assertEquals("康宁医药科技有限公司伙伴数（2人）", d.text("number"));
    }

    @Test
    public void partnerDetailMessageWhenTheDetailFails() {
        company();
        // the partner's account is gone by the time its detail is asked for
        backend.BackendServer.data().getAsJsonArray("users").remove(user("1004"));
        d.open(new android.content.Intent(d.app, com.jalverio.partner.activity.companymanage.PharmaceuticalDetailActivity.class)
                .putExtra("userId", "1004").putExtra("name", "赵磊").putExtra("actived", "1"));
        d.settle();
        // After the failed load, tapping message must leave the detail on screen rather than move
        // to another screen.
        d.tap("message");
        assertEquals("PharmaceuticalDetailActivity", screen());
    }

    @Test
    public void invitationRecordsReinvite() {
        company();
        open("partner_manage");
        // The add control of tab 0 opens the invitation records.
        inTab(0, "add_list").performClick();
        d.settle();
        assertEquals("AddRecordActivity", screen());
        AdapterView<?> records = list("m_record_lv");
        // There are two records: the activated one shows its state, and the other offers a
        // re-invite.
        assertEquals(2, records.getCount());
        assertTrue(texts(records, rowOf(records, "张伟")).contains("已激活"));
        int zhao = rowOf(records, "赵磊");
        assertTrue(texts(records, zhao).contains("再邀请"));
        // m_actived_tv on the not-activated row is the re-invite action, and its prompt names the
        // partner.
        tapIn(records, zhao, "m_actived_tv");
        assertEquals("是否再次邀请 赵磊?", ((android.widget.TextView) d.find("m_message_tv")).getText().toString());
        confirm();
        // After confirming, the window on top differs from the activity's decor view, which shows
        // that a dialog is open over it.
        assertTrue(d.window() != d.top().getWindow().getDecorView()); // the invite dialog
        // The re-invite raises the user's AddCount in the backend data to 2.
        assertEquals("2", user("1004").get("AddCount").getAsString());
    }

    /** The level-3 account's doctor list, from its workbench. */
    private void doctors() {
        // Signs in with the level-3 account, whose workbench has the doctor entry.
        signIn("13800000001");
        open("m_doctor");
        assertEquals("DoctorListActivity", screen());
    }

    @Test
    public void doctorListTotalsAndSearch() {
        doctors();
        // The 3 invited doctors split into 2 activated and 1 not. Tab 1 lists all 3, and the
        // not-activated row carries both its state and the re-invite action.
        assertEquals("总共邀请3人 已激活2人 未激活1人", d.text("text"));
        assertEquals(3, tabList(1).getCount());
        assertTrue(texts(tabList(1), rowOf(tabList(1), "周杰")).contains("未激活 再邀请"));
        d.tap("m_search_iv");
        // A ten-digit mobile prefix matches all 3 doctors, while the one-character name query
        // narrows the result to 1. That doctor's detail title joins the role and the name.
        d.type("m_search_et", "1370000000");
        d.tap("m_search_tv");
        d.settle();
        assertEquals("搜索结果(3人)", d.text("result_number"));
        d.type("m_search_et", "刘");
        d.tap("m_search_tv");
        d.settle();
        assertEquals("搜索结果(1人)", d.text("result_number"));
        d.item("list", 0);
        d.settle();
        assertEquals("DoctorManageDetail", screen());
        assertEquals("医生-刘芳", d.text("m_title_tv"));
    }

    @Test
    public void doctorDetailPatientsAndDisable() {
        doctors();
        // an invitation record lists that doctor's patients
        ((android.support.v4.view.ViewPager) d.find("viewPager")).setCurrentItem(2);
        d.settle();
        AdapterView<?> records = list("m_record_lv");
        // performItemClick is given a null view and id 0, so the row is chosen by position alone.
        records.performItemClick(null, rowOf(records, "陈明"), 0);
        d.settle();
        assertEquals("陈明的患者", d.text("m_title_tv"));
        // isShown checks that the patient list is actually visible, not just filled.
        assertTrue(list("list").isShown());
        assertTrue(row("list", 0).contains("黄小明"));
        d.back();
        // Back on the doctor list, the same doctor is opened from tab 1 to reach the detail.
        AdapterView<?> names = tabList(1);
        names.performItemClick(null, rowOf(names, "陈明"), 0);
        d.settle();
        assertEquals("DoctorManageDetail", screen());
        assertEquals("陈明", d.text("name"));
        assertEquals("苏州市立医院", d.text("hospital"));
        assertTrue(tabList(1).isShown()); // the list itself, not only its adapter
        assertTrue(texts(tabList(1), 0).contains("黄小明"));
        // Disabling through the menu returns to the doctor list, which then holds 2 of the 3
        // doctors.
        d.tap("m_right_iv");
        d.tap("delete");
        confirm();
        assertEquals("DoctorListActivity", screen());
        assertEquals(2, tabList(1).getCount());
    }

    @Test
    public void doctorListShowsADoctorWithNoGender() {
        // Drops the gender field from doctor 2003's record before sign-in. Both lists then load
        // that doctor without the field and must still render the row.
        for (com.google.gson.JsonElement e : backend.BackendServer.data().getAsJsonArray("doctors"))
            if ("2003".equals(e.getAsJsonObject().get("doctorUid").getAsString())) e.getAsJsonObject().remove("gender");
        doctors();
        assertTrue(texts(tabList(0), rowOf(tabList(0), "周杰")).contains("周杰"));
        assertTrue(texts(tabList(1), rowOf(tabList(1), "周杰")).contains("周杰"));
    }

    /** The account screen of the mine tab. */
    private void account() {
        // The account screen is reached through the mine tab's money entry.
        signIn("13800000001");
        d.tap("mine_ll");
        d.settle();
        open("my_money");
        assertEquals("AccountActivity", screen());
    }

    @Test
    public void withdrawToTheCard() {
        account();
        open("m_outmoney_tv");
        assertEquals("OutputMoneyActivity", screen());
        assertTrue(d.text("bank_name").contains("工商银行"));
        // 2000 exceeds the balance and is refused with a toast. 100 goes through and shows on the
        // detail screen, leaving 1180.50 in the backend record.
        d.type("money", "2000");
        d.tap("m_out_btn");
        assertEquals("账户余额不足", d.toast());
        d.type("money", "100");
        d.tap("m_out_btn");
        d.settle();
        assertEquals("OutputDetailActivity", screen());
        assertEquals("¥100", d.text("money"));
        assertEquals("1180.50", user("1001").get("moneyBalance").getAsString());
    }

    @Test
    public void moneyRecords() {
        account();
        // Row 0 of the payment list is an order commission entry.
        open("m_payment_tv");
        assertEquals("PaymentDetailActivity", screen());
        assertTrue(row("m_payment_lv", 0).contains("订单提成"));
    }
}
