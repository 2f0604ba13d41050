/*
 * Exercises the doctor workbench of the level-3 account, and adding a partner as the level-1
 * account, checking both screens and the backend's JSON records. Row buttons are clicked on row
 * views built from the adapter. Backend records are looked up by a single field through the record
 * helper. The form tests fill fields in order, so that each validation toast appears before the
 * next field is filled.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DoctorTest extends AppTest {

    /** Taps a button of workbench doctor row n (0 周杰 not activated, 1 刘芳, 2 陈明). */
    private void rowButton(int n, int id) {
        // getView builds a fresh row for position n, so its buttons can be found without the list
        // being laid out.
        AdapterView<?> list = (AdapterView<?>) d.find("list");
        View row = list.getAdapter().getView(n, null, list);
        // The enabled check makes the test fail if the row shows that button disabled.
        assertTrue(row.findViewById(id).isEnabled());
        row.findViewById(id).performClick();
        d.settle();
    }

    private JsonObject record(String list, String key, String value) {
        // Returns the first element of the named backend array whose field, read as a string,
        // equals the value. Elements without the field are skipped, and null comes back when none
        // match, so a caller that dereferences it fails with a NullPointerException.
        for (com.google.gson.JsonElement e : BackendServer.data().getAsJsonArray(list))
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    private void pick(String id) {
        // Opens the field's picker and confirms it with btn_myinfo_sure without choosing a value.
        d.tap(id);
        d.settle();
        d.tap("btn_myinfo_sure");
    }

    private void doctorForm() {
        // The doctor list's right action opens the add-doctor form.
        d.tap("m_doctor");
        d.settle();
        d.tap("m_right_tv");
        d.settle();
        assertEquals("AddDoctorWay", screen());
    }

    @Test
    public void doctorRowButtons() {
        signIn("13800000001");
        // re-invite the doctor who has not activated yet
        rowButton(0, R.id.m_apply_tv);
        d.tap("m_positive_tv");
        d.settle();
        // The re-invite raises doctor 2003's addCount in the backend to 2.
        assertEquals("2", record("doctors", "doctorUid", "2003").get("addCount").getAsString());
        d.tap("m_sure_tv");
        // message an activated doctor
        rowButton(1, R.id.message);
        assertEquals("ChatFriendActivity", screen());
        d.back();
        // add a patient for 刘芳
        rowButton(1, R.id.add_patient);
        assertEquals("AddPatientWay", screen());
        assertEquals("为刘芳添加患者", d.text("m_title_tv"));
        d.settle();
        d.type("name", "吴磊");
        d.type("phone", "13600000008");
        d.settle();
        tapIn(list("disease_grid"), 0, "checkBox");
        pick("address");
        d.tap("save");
        d.settle();
        assertEquals("MainActivity", screen());
        JsonObject p = record("patients", "mobile", "13600000008");
        assertEquals("2002", p.get("doctorUid").getAsString());
        assertEquals("高血压", p.get("diseaseNames").getAsString());
    }

    @Test
    public void addDoctorShowsOnTheWorkbenchAndRemembersTheHospital() {
        signIn("13800000001");
        doctorForm();
        d.type("name", "郑华");
        d.type("phone", "13700000009");
        pick("address");
        d.tap("hospital");
        d.waitFor(java.time.Duration.ofMillis(100));
        d.settle();
        d.item("list", 1);
        assertEquals("苏州大学附属第一医院", d.text("hospital"));
        pick("birthday");
        d.tap("save");
        d.settle();
        assertEquals("DoctorListActivity", screen());
        d.back();
        // The workbench list grows from 3 to 4 doctors, with the new one first and showing the
        // chosen hospital.
        assertEquals(4, count("list"));
        assertTrue(row("list", 0).contains("郑华"));
        assertTrue(row("list", 0).contains("苏州大学附属第一医院"));
        // the next form (whole country, no hospital) offers that hospital as a recent pick
        doctorForm();
        assertEquals("全国", d.text("address"));
        d.tap("hospital");
        d.waitFor(java.time.Duration.ofMillis(100));
        d.tap("hospital_1");
        assertEquals("苏州大学附属第一医院", d.text("hospital"));
        assertEquals("江苏省 苏州市", d.text("address"));
    }

    @Test
    public void addDoctorChecksTheFormAndTheServer() {
        signIn("13800000001");
        doctorForm();
        // The checks come in this order: name, then mobile (the 7-digit one is refused, the
        // 11-digit one passes), hospital and birthday. Only then does the server answer, refusing
        // a mobile an existing doctor already has.
        d.tap("save");
        assertEquals("请输入姓名", d.toast());
        d.type("name", "郑华");
        d.type("phone", "1370000");
        d.tap("save");
        assertEquals("请输入正确手机号码", d.toast());
        d.type("phone", "13700000001"); // 陈明's mobile
        d.settle();
        d.tap("save");
        assertEquals("请选择医院", d.toast());
        d.tap("hospital");
        d.waitFor(java.time.Duration.ofMillis(100));
        d.settle();
        d.item("list", 0);
        d.tap("save");
        assertEquals("请选择出生日期", d.toast());
        pick("birthday");
        d.tap("save");
        d.settle();
        assertEquals("该医生已存在", d.toast());
        assertEquals("AddDoctorWay", screen());
    }

    @Test
    public void editDoctorThatHasNotActivated() {
        signIn("13800000001");
        // Row 0 is the doctor who has not activated. Editing keeps the phone field disabled but
        // still asks for a birthday.
        d.item("list", 0); // 周杰
        assertEquals("DoctorManageDetail", screen());
        d.tap("m_right_iv");
        d.tap("change");
        d.settle();
        assertEquals("AddDoctorActivity", screen());
        assertEquals("修改医生", d.text("m_title_tv"));
        assertFalse(d.find("phone").isEnabled());
        d.type("name", "周杰伦");
        d.tap("m_right_tv");
        assertEquals("请选择出生日期", d.toast());
        pick("birthday");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("DoctorManageDetail", screen());
        // The new name is stored in the backend, and after going back the workbench row shows it
        // too.
        assertEquals("周杰伦", record("doctors", "doctorUid", "2003").get("name").getAsString());
        d.back();
        assertTrue(row("list", 0).contains("周杰伦"));
    }

    @Test
    public void addPartnerToTheCompany() {
        signIn("13800000002");
        d.tap("m_medicine");
        d.settle();
        d.tap("partner_manage");
        d.settle();
        d.tap("m_right_tv");
        assertEquals("AddPharmaceuticalActivity", screen());
        d.tap("m_right_tv");
        assertEquals("请输入姓名", d.toast());
        d.type("name", "冯涛");
        // This mobile belongs to the account the other tests sign in with, so the server refuses
        // it as an existing partner.
        d.type("phone", "13800000001");
        pick("address");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("该手机号已是伙伴", d.toast());
        d.type("phone", "13800000009");
        d.tap("man_check");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("ParnterManageActivity", screen());
        // The new user joins company 501, and man_check sets gender to "1".
        JsonObject u = record("users", "mobile", "13800000009");
        assertEquals("501", u.get("providerId").getAsString());
        assertEquals("冯涛", u.get("name").getAsString());
        assertEquals("1", u.get("gender").getAsString());
    }
}
