/*
 * Tests the guide tab: its contents, the share sheet, sharing out of the app and into IM, event
 * sign-ups, and the track of who viewed and shared. shareSheet opens a content's detail and its
 * share sheet. The sheet's item 0 is in-app sharing and item 1 an outside app. Several tests
 * change the backend's startkitShares or read startkitTracks to check what the server recorded.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalverio.partner.activity.patient.KnowledgeWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The guide tab: contents to recommend, sharing them out of the app and into IM, sign-ups, the share track. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTest {

    /** On the guide tab's content n, its share sheet open. */
    void shareSheet(int n) {
        d.tap("cart_ll");
        // Contents are opened by position. The tests use 0 for the cold-remedy content, 1 for the
        // blood-pressure kit and 2 for an event with sign-ups.
        d.item("m_guide_lv", n);
        assertEquals("RecommendDetailActivity", screen());
        d.tap("m_right_iv"); // shareCircle makes it mine, then the storage permission, then the sheet
        d.settle();
    }

    @Test
    public void contentSharedOutOfTheAppIsThenRecommended() {
        signIn("13800000001");
        shareSheet(1);
        assertEquals("家庭血压监测套装", d.text("title"));
        d.item("share_gv", 1); // 微信: the WeChat app is not installed
        // Even though the outside share fails, the content then appears first under the
        // recommended tab, ahead of the one already there.
        assertEquals("微信分享失败了", d.toast());
        assertTrue(d.find("chanpin").isShown()); // the content's product, to buy
        d.tap("buy");
        assertEquals("GoodsDetailsActivity", screen());
        // The buy button passes product id 102 to the goods screen.
        assertEquals("102", d.top().getIntent().getStringExtra("productId"));
        d.back();
        d.back();
        d.tap("m_has_tv");
        d.settle();
        // The row text doubles as the assertion message, so a failure shows what row 0 held.
        assertTrue(row("m_guide_lv", 0), row("m_guide_lv", 0).contains("家庭血压监测套装"));
        assertTrue(row("m_guide_lv", 1).contains("感冒季家庭常备药推荐"));
    }

    @Test
    public void contentSharedIntoImShowsInTheChats() {
        signIn("13800000001");
        d.tap("message_ll"); // the message tab joins the open group 伙伴交流群
        d.settle();
        shareSheet(0);
        d.item("share_gv", 0); // 应用内分享
        assertEquals("SharePatientActivity", screen());
        d.tap("m_right_tv");
        assertEquals("未选择用户不能分享", d.toast());
        d.settle();
        assertTrue(row("list", 0).contains("刘芳"));
        // Ticking two targets, a contact at row 0 and the group at row 2, makes the confirm label
        // read 2.
        d.tap("checkBox", 0);
        d.tap("checkBox", 2); // the group
        assertEquals("确定(2)", d.text("m_right_tv"));
        d.tap("m_right_tv");
        d.settle();
        // In-app sharing returns to the detail. The message tab then lists both chats, each
        // showing the share as [分享] followed by the content title.
        assertEquals("分享内容成功", d.toast());
        assertEquals("RecommendDetailActivity", screen());
        d.back();
        d.tap("message_ll");
        d.settle();
        int n = 0;
        while (!row("near_lv", n).contains("刘芳")) n++;
        d.item("near_lv", n);
        d.settle();
        assertEquals("ChatFriendActivity", screen());
        assertTrue(d.show(), d.show().contains("[分享] 感冒季家庭常备药推荐"));
        d.back();
        n = 0;
        while (!row("near_lv", n).contains("伙伴交流群")) n++;
        d.item("near_lv", n);
        d.settle();
        assertEquals("ChatListActivity", screen());
        assertTrue(d.show(), d.show().contains("[分享] 感冒季家庭常备药推荐"));
    }

    @Test
    public void sharingAgainFromRecommendedIsTrackedAsAgain() {
        signIn("13800000001");
        d.tap("cart_ll");
        d.tap("m_has_tv");
        d.settle();
        d.item("m_guide_lv", 0); // shared before: its startId goes along
        d.tap("m_right_iv");
        d.item("share_gv", 0);
        d.settle();
        d.tap("checkBox", 1);
        d.tap("m_right_tv");
        d.settle();
        // A content shared before is tracked as a repeat share, and that message is recorded in
        // the backend's startkitTracks.
        assertEquals("再次分享内容成功", d.toast());
        assertTrue(BackendServer.data().get("startkitTracks").toString().contains("再次分享内容成功"));
    }

    @Test
    public void trackOfASharedContent() {
        signIn("13800000001");
        d.tap("cart_ll");
        // The track button on list row 0 opens the content's track, where row 0 is a view and row
        // 1 the share. The head area links back to the content.
        d.tap("m_track_tv", 0);
        assertEquals("GuideDetailsActivity", screen());
        assertEquals("感冒季家庭常备药推荐", d.text("m_name_tv"));
        d.settle();
        assertTrue(row("m_track_lv", 0).contains("王强 浏览了内容"));
        assertTrue(row("m_track_lv", 1).contains("分享内容成功"));
        d.tap("m_head_ll");
        assertEquals("RecommendDetailActivity", screen());
    }

    @Test
    public void signUpForAnEvent() {
        signIn("13800000001");
        d.tap("cart_ll");
        d.item("m_guide_lv", 2);
        d.settle();
        // Sign-ups start at 1. Name and birthday are checked before the server refuses a mobile
        // already signed up. A new mobile raises the count to 2, with the new name at row 1.
        assertEquals("已报名人员(1)", d.text("enroll_tv"));
        d.tap("sure");
        assertEquals("请输入姓名", d.toast());
        d.type("name", "周敏");
        d.type("phone", "13700000001");
        d.tap("sure");
        assertEquals("请选择出生日期", d.toast());
        d.tap("birthday");
        d.tap("btn_myinfo_sure");
        d.tap("sure");
        d.settle();
        assertEquals("该手机号已报名", d.toast());
        d.type("phone", "13700000002");
        d.tap("sure");
        d.settle();
        assertEquals("MainActivity", screen());
        d.item("m_guide_lv", 2);
        d.settle();
        assertEquals("已报名人员(2)", d.text("enroll_tv"));
        assertTrue(row("list", 1).contains("周敏"));
    }

    /** The contents are withdrawn after the list showed them: the detail's error shows, and the share icon does nothing. */
    @Test
    public void withdrawnContentShowsItsErrorAndCannotBeShared() {
        signIn("13800000001");
        d.tap("cart_ll");
        d.settle();
        com.google.gson.JsonArray shares = BackendServer.data().getAsJsonArray("startkitShares");
        while (shares.size() > 0) shares.remove(0);
        d.item("m_guide_lv", 0);
        d.settle();
        assertEquals("内容不存在", d.toast());
        // With the detail failed to load, tapping the share icon leaves the detail on screen.
        d.tap("m_right_iv");
        assertEquals("RecommendDetailActivity", screen());
    }

    /** No screen opens it: started as its callers would, a knowledge page shared in the app (no startId). */
    @Test
    public void knowledgePageSharedInTheApp() {
        signIn("13800000001");
        // The url and subject go in as extras, while the title is the fixed 知识详情.
        d.open(new Intent(d.app, KnowledgeWebActivity.class).putExtra("url", "http://127.0.0.1/k/1").putExtra("sub", "夏季防暑"));
        assertEquals("知识详情", d.text("m_title_tv"));
        d.tap("m_right_iv");
        d.item("share_gv", 0);
        d.settle();
        d.tap("checkBox", 0);
        d.tap("m_right_tv");
        // In-app sharing without a startId gives its own success toast and stays on the page.
        assertEquals("应用内分享成功", d.toast());
        assertEquals("KnowledgeWebActivity", screen());
    }
}
