/*
 * Exercises chats and groups between the seeded accounts 13800000001 (张伟) and 13800000002 (the
 * friend 李娜, owner of 伙伴交流群), including what the receiving side sees after signOutAndIn switches
 * accounts. Sent texts carry System.nanoTime(), so a message from one test cannot be mistaken for
 * one that an earlier test left in the backend or the chat history. Chat contents are read through
 * lastRow, which binds the RecyclerView adapter's last item into a new holder. List rows are
 * located by their text with rowWith rather than by position, and group changes are checked
 * against the backend's groups JSON.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalverio.partner.model.RealmFriendInfo;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IM jobs: chats with a friend and in a group, friends, groups, group profile, search and add, the message tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    /** From the message tab's "more" popup to one of its screens. */
    private void more(String entry) {
        d.tap("message_ll");
        d.settle();
        // m_right_iv opens the popup and its entry is tapped at once; the screen settles only
        // after that tap.
        d.tap("m_right_iv");
        d.tap(entry);
        d.settle();
    }

    private void send(String text) {
        // A typed text is sent with send_tv; an empty text is refused with a toast, as the group
        // test checks.
        d.type("m_message_et", text);
        d.tap("send_tv");
        d.settle();
    }

    /** The chat's last message row. */
    @SuppressWarnings("unchecked")
    private View lastRow() {
        RecyclerView list = (RecyclerView) d.find("recyclerView");
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        // The holder is created with view type 0 whatever the row's own type; the tests then use
        // right_ll or left_ll in that layout to tell a sent row from a received one.
        RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
        // Precondition: the chat holds at least one message, since the bound position is
        // getItemCount() - 1, the newest.
        a.bindViewHolder(h, a.getItemCount() - 1);
        return h.itemView;
    }

    /** The shown texts of the chat's last message row. */
    private String lastMessage() {
        return texts(lastRow());
    }

    /** Index of the first row of a list whose texts contain text, or -1. */
    private int rowWith(String id, String text) {
        // Returns at the first match, so when several rows contain text the upper one is used.
        for (int i = 0; i < count(id); i++) if (row(id, i).contains(text)) return i;
        return -1;
    }

    @Test
    public void chatWithFriendSendsTextAndReadsItBack() {
        signIn("13800000001");
        more("m_friend_tv");
        assertEquals("FriendListActivity", screen());
        // The row is found by name because the test does not fix the order of the friend list.
        d.item("friend_list", rowWith("friend_list", "李娜"));
        assertEquals("李娜", d.text("m_title_tv"));
        String text = "你好李娜 " + System.nanoTime();
        send(text);
        assertTrue(lastMessage().contains(text));
        // right_ll visible marks a message sent by the signed-in user.
        assertTrue(lastRow().findViewById(R.id.right_ll).getVisibility() == View.VISIBLE);
        // The input box is emptied after a send.
        assertEquals("", d.text("m_message_et"));
        d.back();
        // Reopening the chat from the list reloads it, and the last message must still be the one
        // sent.
        d.item("friend_list", rowWith("friend_list", "李娜"));
        d.settle();
        assertTrue(lastMessage().contains(text)); // history
    }

    @Test
    public void chatInGroupSendsTextAndReadsItBack() {
        signIn("13800000001");
        more("m_group_tv"); // the message tab joined the open group
        d.item("friend_list", rowWith("friend_list", "伙伴交流群"));
        assertEquals("ChatListActivity", screen());
        String text = "大家好 " + System.nanoTime();
        send(text);
        assertTrue(lastMessage().contains(text));
        d.back();
        d.item("friend_list", rowWith("friend_list", "伙伴交流群"));
        d.settle();
        assertTrue(lastMessage().contains(text));
        // An empty send is refused with a toast instead of adding a row.
        send("");
        assertEquals("请输入发送内容", d.toast());
    }

    /** 设置 → 退出登录, then the login of another account and its message tab. */
    private void signOutAndIn(String mobile) {
        d.tap("mine_ll");
        d.tap("my_set");
        // Logging out from settings returns to LoginActivity, where the other account signs in.
        d.tap("m_unlogin_tv");
        assertEquals("LoginActivity", screen());
        login(mobile, "123456");
        d.tap("btnClose");
        d.tap("message_ll");
        d.settle();
    }

    @Test
    public void friendReadsTheMessageAfterSigningIn() {
        signIn("13800000001");
        more("m_friend_tv");
        d.item("friend_list", rowWith("friend_list", "李娜"));
        String text = "李总下午好 " + System.nanoTime();
        send(text);
        d.back();
        // Two backs leave the chat and the friend list, back to MainActivity.
        d.back();
        assertEquals("MainActivity", screen());
        // The conversation is found by the sent text, since earlier tests may have left other
        // conversations above it.
        int n = rowWith("near_lv", text);
        assertTrue(row("near_lv", n).contains("李娜")); // the sender's message tab lists it too, and opens it
        d.item("near_lv", n);
        assertEquals("李娜", d.text("m_title_tv"));
        d.back();
        // Switching to 13800000002 shows the same conversation on the receiving side, titled with
        // the sender 张伟.
        signOutAndIn("13800000002");
        n = rowWith("near_lv", text);
        assertTrue(row("near_lv", n).contains("张伟"));
        d.item("near_lv", n);
        assertEquals("ChatFriendActivity", screen());
        assertEquals("张伟", d.text("m_title_tv"));
        assertTrue(lastMessage().contains(text));
        assertTrue(lastRow().findViewById(R.id.left_ll).getVisibility() == View.VISIBLE); // received: left side
    }

    @Test
    public void groupMemberFindsTheGroupMessageInHerMessageTab() {
        signIn("13800000001");
        more("m_group_tv");
        d.item("friend_list", rowWith("friend_list", "伙伴交流群"));
        String text = "群里各位下午好 " + System.nanoTime();
        send(text);
        d.back();
        d.back();
        signOutAndIn("13800000002"); // the owner, who has not opened the group's chat
        int n = rowWith("near_lv", text);
        assertTrue(n >= 0);
        assertTrue(row("near_lv", n).contains("伙伴交流群"));
        // Row n is built from the list's adapter so its number view can be read directly: visible
        // and showing 1 for the one unread message sent above.
        View mark = list("near_lv").getAdapter().getView(n, null, list("near_lv")).findViewById(R.id.number);
        assertEquals(View.VISIBLE, mark.getVisibility()); // the new-message mark
        assertEquals("1", ((TextView) mark).getText().toString());
        d.item("near_lv", n);
        assertEquals("ChatListActivity", screen());
        assertTrue(lastMessage().contains(text));
        assertTrue(lastRow().findViewById(R.id.left_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myFriendsListsServerFriendsAndService() {
        signIn("13800000001");
        more("m_friend_tv");
        // Two server friends are listed; the service account is reached through kefu, not through
        // a list row.
        assertEquals(2, count("friend_list"));
        assertTrue(rowWith("friend_list", "李娜") >= 0);
        assertTrue(rowWith("friend_list", "陈明") >= 0);
        d.tap("kefu");
        assertEquals("ChatFriendActivity", screen());
        assertFalse(d.find("m_right_iv").isShown()); // no card for the service account
    }

    /**
     * Searches friends by keyword and selects the first result; the caller must be on the picker.
     */
    private void pick(String keyword) {
        d.tap("search_ll");
        d.type("search_et", keyword);
        d.tap("search");
        d.settle();
        d.item("listView", 0);
    }

    @Test
    public void createGroupFromTwoFriendsShowsInMyGroups() {
        signIn("13800000001");
        d.tap("m_manage_ll"); // workbench 群组
        d.settle();
        assertEquals("GroupListActivity", screen());
        // This entry shows no groups at first, so the new group appears at row 0.
        assertEquals(0, count("friend_list"));
        d.tap("m_right_iv");
        d.settle();
        // The picker lists the account's two friends.
        assertEquals(2, count("listView"));
        pick("李");
        d.tap("m_right_tv");
        // With one friend picked, creating a group is refused: it needs at least two.
        assertEquals("请至少选择两个好友建群", d.toast());
        d.tap("search_ll");
        d.tap("search");
        // A search with an empty keyword is refused with a toast.
        assertEquals("请输入好友昵称", d.toast());
        d.back();
        pick("陈");
        // 确定(2): 李娜 and 陈明 are both picked.
        assertEquals("确定(2)", d.text("m_right_tv"));
        d.tap("m_right_tv");
        d.settle();
        assertEquals("GroupListActivity", screen());
        // The new group's name joins the members' names with 、, the creator 张伟 last.
        assertTrue(row("friend_list", 0).contains("李娜、陈明、张伟"));
        d.item("friend_list", 0);
        d.tap("m_right_iv");
        d.settle();
        // 3 members: the two friends plus the creator.
        assertEquals("3名成员", d.text("number"));
        d.tap("group_people");
        d.settle();
        // The first three grid cells hold 李娜, 陈明 and 张伟 in that order.
        assertEquals("李娜 陈明 张伟 ", row("people_grid", 0) + row("people_grid", 1) + row("people_grid", 2));
    }

    @Test
    public void groupOwnerRenamesAndPostsAnnouncement() {
        // 13800000002 owns 伙伴交流群, so the owner's actions are allowed.
        groupDetail("13800000002");
        assertEquals("GroupDetailActivity", screen());
        assertEquals("欢迎各位伙伴交流经验", d.text("announcement_tv"));
        d.tap("change_name");
        d.type("message", "群");
        d.tap("negative");
        // A one-character name is refused; group names must have 3 to 10 characters.
        assertEquals("群组名称为3-10个字符", d.toast());
        d.tap("change_name");
        d.type("message", "苏州伙伴群");
        d.tap("negative");
        d.settle();
        assertEquals("苏州伙伴群", d.text("name"));
        d.tap("group_announcement");
        d.type("editText", "周五例会");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("GroupDetailActivity", screen());
        assertEquals("周五例会", d.text("announcement_tv"));
        d.tap("exit");
        d.tap("m_positive_tv");
        d.settle();
        // Even after confirming, the owner cannot leave the group.
        assertEquals("群主不能退出群组", d.toast());
    }

    @Test
    public void memberLeavesGroupAndItLeavesMyGroups() {
        // 13800000001 is an ordinary member, so editing the announcement is refused.
        groupDetail("13800000001");
        d.tap("group_announcement");
        assertEquals("只有群主可以修改群公告", d.toast());
        d.tap("exit");
        d.tap("m_positive_tv");
        d.settle();
        assertEquals("GroupListActivity", screen()); // the chat passes the 200 up and closes too
        // -1: no row of the group list mentions the group any more.
        assertEquals(-1, rowWith("friend_list", "伙伴交流群"));
    }

    /** Signs in and opens 伙伴交流群's detail screen. */
    private void groupDetail(String mobile) {
        // Route to the detail: message tab, more popup, group list, the group's chat, then the
        // chat's m_right_iv.
        signIn(mobile);
        more("m_group_tv");
        d.item("friend_list", rowWith("friend_list", "伙伴交流群"));
        d.tap("m_right_iv");
        d.settle();
    }

    /** The search screen's page n (找人 0, 找群 1). */
    private View page(int n) {
        ViewPager pager = (ViewPager) d.find("viewPager");
        pager.setCurrentItem(n);
        d.settle();
        // Relies on the fragment manager listing the pager's fragments in page order, so fragment
        // n is page n.
        return ((android.support.v4.app.FragmentActivity) d.top()).getSupportFragmentManager().getFragments().get(n).getView();
    }

    @Test
    public void searchUserAndAddAsFriend() {
        signIn("13800000001");
        more("m_add_friend_tv");
        assertEquals("AddFriendActivity", screen());
        d.type("keyword", "不存在的人");
        d.tap("send_imageView");
        d.settle();
        // An unknown name gives 未找到用户 (no user found) and no list.
        assertEquals("未找到用户", d.toast());
        d.type("keyword", "王");
        d.tap("send_imageView");
        d.settle();
        assertTrue(row("new_list", 0).contains("王强"));
        d.item("new_list", 0);
        d.settle();
        assertEquals("FriendDetailActivity", screen());
        // The chat button is hidden until the user is a friend; after adding, m_add_tv hides
        // instead.
        assertFalse(d.find("m_chat_tv").isShown());
        d.tap("m_add_tv");
        d.type("m_work_et", "我是张伟");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("添加好友成功", d.toast());
        // The new friend 1003 is saved in Realm's default database with a photo URL ending in
        // /pic/u1003.png.
        RealmFriendInfo added = Realm.getDefaultInstance().where(RealmFriendInfo.class).equalTo("userId", "1003").findFirst();
        assertTrue(added.realmGet$photourl().endsWith("/pic/u1003.png"));
        assertEquals("FriendDetailActivity", screen());
        assertFalse(d.find("m_add_tv").isShown());
        d.back();
        d.back();
        more("m_friend_tv");
        // Back on the main screen, the friend list now includes 王强.
        assertTrue(rowWith("friend_list", "王强") >= 0);
    }

    @Test
    public void searchGroupAndJoinIt() {
        signIn("13800000001");
        more("m_add_friend_tv");
        View groups = page(1);
        ((TextView) groups.findViewById(R.id.keyword)).setText("医药");
        // Both search pages use the ids keyword and send_imageView, so this page's own views are
        // used instead of a lookup by id on the whole screen.
        groups.findViewById(R.id.send_imageView).performClick();
        d.settle();
        AdapterView<?> list = groups.findViewById(R.id.new_list);
        assertEquals(1, list.getCount());
        // A click at position 0 with a null view is enough to open the only result.
        list.performItemClick(null, 0, 0);
        d.settle();
        assertEquals("GroupDetailActivity", screen());
        // Before joining: 2 members and an add button; after joining: 3 members, with add hidden
        // and exit shown.
        assertEquals("2名成员", d.text("number"));
        assertTrue(d.find("add").isShown());
        d.tap("add");
        d.settle();
        assertEquals("3名成员", d.text("number"));
        assertTrue(d.find("exit").isShown());
        assertFalse(d.find("add").isShown());
    }

    /** The group named name as the backend now holds it. */
    private static com.google.gson.JsonObject group(String name) {
        // Scans the backend's groups array for an exact groupName match and returns null when none
        // matches.
        for (com.google.gson.JsonElement g : backend.BackendServer.data().getAsJsonArray("groups"))
            if (name.equals(g.getAsJsonObject().get("groupName").getAsString())) return g.getAsJsonObject();
        return null;
    }

    @Test
    public void groupOwnerChangesTheGroupPicture() {
        groupDetail("13800000002");
        assertEquals("GroupDetailActivity", screen());
        // String.valueOf turns a missing groupLogo into "null", which the final assert rejects.
        String before = String.valueOf(group("伙伴交流群").get("groupLogo"));
        d.tap("icon"); // the permission prompt and the picker answer; the system's crop screen answers below
        d.settle();
        assertEquals("GroupDetailActivity", screen());
        org.robolectric.shadows.ShadowActivity.IntentForResult crop;
        // Skips started activities until the crop request, and stops at null when none is left.
        do crop = org.robolectric.Shadows.shadowOf(d.top()).getNextStartedActivityForResult();
        while (crop != null && !"com.android.camera.action.CROP".equals(crop.intent.getAction()));
        assertTrue("no crop asked", crop != null);
        // An 8×8 ARGB bitmap goes back to the screen as the crop's data extra, with RESULT_OK.
        android.graphics.Bitmap cropped = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        org.robolectric.Shadows.shadowOf(d.top()).receiveResult(crop.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("data", cropped));
        d.settle();
        String after = String.valueOf(group("伙伴交流群").get("groupLogo"));
        // The logo must exist and must differ from before; the assert message shows the value
        // found.
        assertFalse(after, after.equals(before) || after.equals("null"));
    }
}
