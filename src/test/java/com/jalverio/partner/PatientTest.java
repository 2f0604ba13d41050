/*
 * Covers the patient list reached from the home screen's m_company entry: listing, and searching
 * by name, adding a patient with the form's own checks and the server's duplicate check, editing
 * through a swipe menu, deleting after a confirm dialog, and the detail screen. The patients
 * helper signs in and opens the list. swipe reaches a row's menu items by long-clicking the row
 * and then clicking a child of a newly built row view. birthdayOf reads the stored birthday back
 * from the backend, so a picked date is checked against what the server holds and not only against
 * the screen.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientTest extends AppTest {

    private void patients() {
        signIn("13800000001");
        d.tap("m_company");
        d.settle();
        assertEquals("PatientListActivity", screen());
    }

    /** Swipe row n open and tap its menu item (0 修改, 1 删除). */
    private void swipe(int n, int index) {
        AdapterView<?> list = list("list");
        // The long-click listener is called directly, with no view and with the row position as
        // its id. The menu items are children of a newly built row view, after the first child, so
        // menu index 0 is child 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, n, n);
        ((ViewGroup) list.getAdapter().getView(n, null, list)).getChildAt(1 + index).performClick();
        d.settle();
    }

    /** Ticks disease box n of the form's grid. */
    private void tickDisease(int n) {
        // The disease grid is passed with cell n and the checkBox id, so the box inside the cell
        // is tapped rather than the cell itself.
        tapIn(list("disease_grid"), n, "checkBox");
    }

    @Test
    public void patientListShowsMyPatientsAndSearchesByName() {
        patients();
        // Two seeded patients belong to this account.
        assertEquals(2, count("list"));
        assertTrue(row("list", 0).contains("赵刚"));
        assertTrue(row("list", 0).contains("高血压、冠心病"));
        // One character of the name narrows the list to the single match.
        d.type("name", "钱");
        d.tap("search");
        d.settle();
        assertEquals(1, count("list"));
        assertTrue(row("list", 0).contains("钱梅"));
    }

    @Test
    public void addPatientShowsInTheList() {
        patients();
        d.tap("m_right_tv");
        assertEquals("AddPatientActivity", screen());
        d.settle();
        d.type("name", "周敏");
        d.type("phone", "13600000009");
        d.settle();
        // Box 1 is the disease the new row must then list.
        tickDisease(1);
        d.tap("address");
        d.settle();
        // The address and birthday pickers are confirmed as they open; the birthday shown is kept
        // to compare with what the backend stored.
        d.tap("btn_myinfo_sure");
        d.tap("birthday");
        d.settle();
        d.tap("btn_myinfo_sure");
        String birthday = d.text("birthday");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("PatientListActivity", screen());
        // The new patient is listed first, ahead of the two seeded ones.
        assertEquals(3, count("list"));
        assertTrue(row("list", 0).contains("周敏"));
        assertTrue(row("list", 0).contains("糖尿病"));
        assertEquals(birthday, birthdayOf("13600000009"));
    }

    @Test
    public void addPatientChecksTheFormAndTheServer() {
        patients();
        d.tap("m_right_tv");
        d.settle();
        // The form checks diseases before the name, so the empty form is refused for the disease
        // first.
        d.tap("m_right_tv");
        assertEquals("请选择疾病", d.toast());
        tickDisease(0);
        d.tap("m_right_tv");
        assertEquals("请输入姓名", d.toast());
        // a known mobile fills the form from the server and locks what it knows
        d.type("phone", "13600000001");
        d.settle();
        assertEquals("赵刚", d.text("name"));
        assertFalse(d.find("name").isEnabled());
        assertEquals("江苏省 苏州市 姑苏区", d.text("address"));
        // Saving a mobile the server already holds is refused, and the form stays open.
        d.tap("m_right_tv");
        d.settle();
        assertEquals("该患者已添加", d.toast());
        assertEquals("AddPatientActivity", screen());
    }

    @Test
    public void editPatientSavesAndActivatedOnesAreRefused() {
        patients();
        swipe(1, 0); // 钱梅 is activated
        assertEquals("用户已激活账号，无法修改信息", d.toast());
        assertEquals("PatientListActivity", screen());
        swipe(0, 0);
        assertEquals("ChangePatientActivity", screen());
        assertEquals("赵刚", d.text("name"));
        // In the change form the mobile cannot be edited.
        assertFalse(d.find("phone").isEnabled());
        d.type("name", "赵刚强");
        d.tap("woman_check");
        d.tap("birthday"); // born 1962-03
        d.settle();
        d.tap("btn_myinfo_sure");
        String birthday = d.text("birthday");
        // The picker's confirmed value must differ from the stored 1962-03; otherwise the save
        // would not show that the birthday changed.
        assertFalse("1962-03".equals(birthday));
        d.tap("m_right_tv");
        d.settle();
        assertEquals("PatientListActivity", screen());
        assertTrue(row("list", 0).contains("赵刚强"));
        assertEquals(birthday, birthdayOf("13600000001"));
    }

    @Test
    public void deletePatientAfterConfirming() {
        patients();
        // Delete first opens a dialog; its negative button leaves both rows in place.
        swipe(0, 1);
        d.tap("m_negative_tv");
        assertEquals(2, count("list"));
        swipe(0, 1);
        d.tap("m_positive_tv");
        d.settle();
        assertEquals(1, count("list"));
        // The list is left and opened again, so the single remaining row shows the delete reached
        // the server.
        d.back();
        d.tap("m_company");
        d.settle();
        assertEquals(1, count("list"));
        assertTrue(row("list", 0).contains("钱梅"));
    }

    @Test
    public void patientDetailShowsTheRow() {
        patients();
        d.item("list", 0);
        assertEquals("PatientDetailActivity", screen());
        assertEquals("赵刚", d.text("name"));
        assertEquals("62岁", d.text("age"));
        // The grid shows the patient's two diseases.
        assertEquals(2, count("grid"));
        d.tap("message");
        assertEquals("ChatFriendActivity", screen());
    }

    /** The birthday the backend now holds for the patient with that mobile. */
    private static String birthdayOf(String mobile) {
        // Returns the birthday of the first patient with that mobile that has one, or null when
        // none does.
        for (com.google.gson.JsonElement e : backend.BackendServer.data().getAsJsonArray("patients"))
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString()) && e.getAsJsonObject().has("birthday"))
                return e.getAsJsonObject().get("birthday").getAsString();
        return null;
    }
}
