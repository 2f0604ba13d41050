/*
 * Drives the event screens end to end under Robolectric: listing events by status tab, opening a
 * detail, editing and creating events, giving an enrollee a status and posting a summary. Results
 * are checked on the screen, in toasts and in the backend's stored data. Most tests start from
 * openManage and reach a detail through openEvent, which selects a tab and clicks the first row of
 * whichever list shows the named event. Two tests clear the shadowed active network and then
 * restore it, so that one request fails and a later one succeeds. pickTime moves a picker's year
 * wheel relative to where it stands.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;

import com.jalverio.partner.activity.movements.MovementsDetailActivity;
import com.jalverio.partner.activity.movements.MovementsManageActivity;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.widget.pickerview.lib.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Events: the manage screen has no starter in the tree, so it is opened directly. */
@RunWith(RobolectricTestRunner.class)
public class MovementsTest extends AppTest {

    /**
     * Sign-in comes first so the manage screen opens with an account already stored; every test
     * that works on seeded events starts here.
     */
    private void openManage() {
        signIn("13800000001");
        d.open(new Intent(d.app, MovementsManageActivity.class));
        d.settle();
    }

    /** Selects a status tab and opens the first event of its list. */
    private void openEvent(int tab, String name) {
        ((TabLayout) d.find("tabLayout")).getTabAt(tab).select();
        d.settle();
        // More than one view carries the listview id, so each one is checked. The first non-empty
        // list whose first row contains the name is used, and an empty list is skipped before its
        // row 0 is read.
        for (View v : d.views("listview")) {
            AdapterView<?> list = (AdapterView<?>) v;
            if (list.getCount() > 0 && texts(list, 0).contains(name)) {
                // The click passes a newly built row view for position 0 with id 0, which is
                // enough to fire the list's item listener; the detail screen must then be on top.
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
                d.settle();
                assertEquals("MovementsDetailActivity", screen());
                return;
            }
        }
        // Reached only when no list's first row names the event, so a wrong tab index or name
        // fails here rather than at a later assertion.
        throw new AssertionError("no event " + name);
    }

    /**
     * Reads the enrollStatus of the n-th eventEnrolls entry from the backend's current data, so a
     * test checks what the app sent and not only what it shows. Gson throws if n is past the end
     * of the array.
     */
    private String enrollStatus(int n) {
        return BackendServer.data().getAsJsonArray("eventEnrolls").get(n).getAsJsonObject().get("enrollStatus").getAsString();
    }

    @Test
    public void eventsAreListedByStatus() {
        openManage();
        // Right after opening, row 0 of the first list holds one seeded event. Tab 3 holds
        // another, whose detail offers the summary action and shows its address and an enrolment
        // count of 2.
        assertTrue(row("listview", 0).contains("新手妈妈育儿讲座"));
        openEvent(3, "孕期营养课堂");
        assertEquals("总结", d.text("m_right_tv"));
        assertEquals("江苏省苏州市姑苏区人民路 100 号", d.text("address"));
        assertEquals("2", d.text("number"));
    }

    @Test
    public void eventDetailTakesAnswersThatComeLate() {
        signIn("13800000001");
        // The saved NetworkInfo is cleared so the detail request fails on opening, then put back
        // right after so the refresh that follows can succeed.
        ConnectivityManager cm = (ConnectivityManager) d.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        d.open(new Intent(d.app, MovementsDetailActivity.class).putExtra("eventId", "8104").putExtra("tag", 4)); // the detail fails
        shadowOf(cm).setActiveNetworkInfo(online);
        EventBus.getDefault().post(new RefreshEvent("changeEvents")); // a summary saved then asks for it again
        d.settle();
        // The title can only have come from the refresh posted after the failed start.
        assertEquals("孕期营养课堂", d.text("title"));
        // A second refresh is posted and the screen is left before its answer is handled; a late
        // answer must not stop the return to the main screen.
        EventBus.getDefault().post(new RefreshEvent("changeEvents"));
        d.top().onBackPressed(); // back before the answer came
        d.follow();
        d.settle();
        assertEquals("MainActivity", screen());
    }

    @Test
    public void eventIsEditedFromItsDetail() {
        openManage();
        openEvent(0, "新手妈妈育儿讲座");
        // On a tab-0 event the right action reads as edit rather than summary, and it opens the
        // edit form.
        assertEquals("编辑", d.text("m_right_tv"));
        d.tap("m_right_tv");
        d.settle();
        assertEquals("AddMovementsActivity", screen());
        // With the name cleared, saving is refused with the name toast before any request, just as
        // for a new event.
        d.tap("clean");
        d.tap("m_right_tv");
        assertEquals("请输入活动名称", d.toast());
        d.type("title", "新手妈妈育儿讲座（第二期）");
        d.tap("m_right_tv");
        d.settle();
        // After saving, the form closes back onto the detail, which already shows the new title.
        assertEquals("修改活动成功", d.toast());
        assertEquals("MovementsDetailActivity", screen());
        assertEquals("新手妈妈育儿讲座（第二期）", d.text("title"));
    }

    @Test
    public void eventWithAPictureSavesOnASecondTryAfterNoNetwork() {
        openManage();
        openEvent(0, "新手妈妈育儿讲座"); // it has one picture
        d.tap("m_right_tv");
        d.settle();
        assertEquals("AddMovementsActivity", screen());
        // With the network cleared the save must fail and leave the form open. Once the network is
        // restored, the very same form saves without being filled in again.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) d.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        d.tap("m_right_tv");
        d.settle();
        assertEquals("AddMovementsActivity", screen());
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        d.tap("m_right_tv");
        d.settle();
        assertEquals("修改活动成功", d.toast());
        assertEquals("MovementsDetailActivity", screen());
    }

    @Test
    public void newEventChecksItsFieldsInOrder() {
        openManage();
        // On the manage screen the right action opens an empty form for a new event.
        d.tap("m_right_tv");
        assertEquals("AddMovementsActivity", screen());
        // Each save is refused with the toast for the first missing field, in this order: name,
        // start time, end time.
        d.tap("m_right_tv");
        assertEquals("请输入活动名称", d.toast());
        d.type("title", "社区义诊");
        d.tap("m_right_tv");
        assertEquals("请选择活动开始时间", d.toast());
        d.tap("start_time");
        // Confirming the picker without moving it takes the time it shows.
        d.tap("btnSubmit");
        d.tap("m_right_tv");
        assertEquals("请选择活动结束时间", d.toast());
        d.tap("end_time"); // the same moment as the start
        d.tap("btnSubmit");
        // An end time equal to the start is refused as soon as it is picked, before any save, so
        // the end must be strictly later.
        assertEquals("请选择正确的结束时间", d.toast());
    }

    @Test
    public void enrolleeGetsAStatus() {
        openManage();
        openEvent(3, "孕期营养课堂");
        // On the tab-3 detail, join_ll opens the list of enrollees.
        d.tap("join_ll");
        d.settle();
        assertEquals("MovementsJoinActivity", screen());
        assertTrue(row("list", 0).contains("黄小明"));
        d.item("list", 0);
        d.tap("btnSubmit"); // the first option, "1"
        d.settle();
        // The backend's first enrolment now holds status 1, and the list row is redrawn with it.
        assertEquals("1", enrollStatus(0));
        assertTrue(row("list", 0).contains("1"));
    }

    @Test
    public void summaryNeedsPictures() {
        openManage();
        openEvent(3, "孕期营养课堂");
        d.tap("m_right_tv");
        assertEquals("MovementsSummarizedActivity", screen());
        // Saving a summary with no photo is refused with the picture toast.
        d.tap("m_right_tv");
        assertEquals("请上传活动的图片", d.toast());
    }
    /** Opens a time field's picker, moves its year wheel ahead by years (none: the shown time) and taps 确定. */
    private void pickTime(String field, int years) {
        d.tap(field);
        WheelView year = (WheelView) d.find("year");
        // The offset is added to the wheel's current item, so it counts from where the wheel
        // stands when the picker opens. In timesMustKeepTheirOrder that is where the previous pick
        // left it.
        year.setCurrentItem(year.getCurrentItem() + years);
        d.tap("btnSubmit");
    }

    @Test
    public void newEventIsSavedForReview() {
        openManage();
        d.tap("m_right_tv");
        d.type("title", "社区义诊");
        pickTime("start_time", 1);
        pickTime("end_time", 1); // a year after the start
        pickTime("join_end", 0); // now, before the start
        d.tap("address");
        d.settle();
        d.tap("btn_myinfo_sure"); // the first province, city and area
        d.type("address_et", "人民路 1 号");
        d.type("phone", "13800000001");
        // With every field set, the save reaches the server and the form returns to the manage
        // list.
        d.tap("m_right_tv");
        d.settle();
        assertEquals("添加活动成功", d.toast());
        assertEquals("MovementsManageActivity", screen());
        assertTrue(row("listview", 1).contains("社区义诊")); // after the seeded event of 2031
    }

    @Test
    public void timesMustKeepTheirOrder() {
        openManage();
        d.tap("m_right_tv");
        pickTime("start_time", 1);
        pickTime("join_end", 2); // a year after the start
        assertEquals("请选择正确的报名截止时间", d.toast());
        // A refused registration deadline is cleared rather than kept.
        assertEquals("", d.text("join_end"));
        pickTime("end_time", 0); // the picker stays two years ahead
        // Two years ahead is after the start, so end_time is accepted and filled.
        assertTrue(d.text("end_time").length() > 0);
        pickTime("start_time", 1); // now after the end
        // Moving the start past the end clears end_time; join_end was already empty from its
        // earlier refusal.
        assertEquals("请选择正确的结束时间以及报名截止时间", d.toast());
        assertEquals("", d.text("end_time"));
    }

    @Test
    public void summaryIsPostedWithAPhoto() {
        openManage();
        openEvent(3, "孕期营养课堂");
        d.tap("m_right_tv");
        // select_photo adds one picture and returns to the summary screen, whose grid then holds
        // it.
        d.tap("select_photo");
        d.settle();
        assertEquals("MovementsSummarizedActivity", screen());
        assertEquals(1, count("photo_gv"));
        d.tap("m_right_tv");
        d.settle();
        // After posting, the detail is shown again: its first tab is now the review tab, and its
        // picture row holds the one photo.
        assertEquals("活动总结上传成功", d.toast());
        assertEquals("MovementsDetailActivity", screen());
        assertEquals("活动回顾", ((TabLayout) d.find("tabLayout")).getTabAt(0).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) d.find("m_pic_ll")).getChildCount());
    }
}
