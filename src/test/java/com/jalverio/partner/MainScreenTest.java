/*
 * Checks what each tab of the main screen loads for a signed-in partner, and how the app reacts
 * when the network is lost. The first test walks the workbench, message, cart, shop and mine tabs
 * in turn through tab, which taps a tab and settles before its views are read. The second test
 * compares the workbench of a level-one account. The third switches connectivity off and on
 * through Robolectric's ConnectivityManager shadow and connectivity broadcasts.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    private void tab(String id) {
        d.tap(id);
        d.settle();
    }

    @Test
    public void eachTabShowsItsFirstServerData() {
        signIn("13800000001");
        // workbench (first tab): level 3 sees doctors, newest first, and the invitation ticker
        assertTrue(d.find("m_doctor").isShown());
        // A level 3 account sees the doctor entry but not m_medicine; the level-one test expects
        // the reverse.
        assertFalse(d.find("m_medicine").isShown());
        // Three doctors, newest first, so 周杰 is row 0.
        assertEquals(3, count("list"));
        assertTrue(row("list", 0).contains("周杰"));
        assertTrue(d.text("text1").contains("刘芳"));

        tab("message_ll");
        // the service row is added to the conversations (earlier tests' chats may stand above it)
        boolean service = false;
        // The service row is searched in every row rather than at a fixed index, because chats
        // from earlier tests may come before it.
        for (int i = 0; i < count("near_lv"); i++) service |= row("near_lv", i).contains("客服小助手");
        assertTrue(service);
        assertFalse(d.find("list").isShown());

        tab("cart_ll");
        assertTrue(row("m_guide_lv", 0).contains("感冒季家庭常备药推荐"));

        tab("shop_ll");
        // The banner's first child is its ViewPager, and its adapter holds 2 banner pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) d.find("convenientBanner")).getChildAt(0)).getAdapter().getCount());
        assertTrue(row("m_product_categories", 0).contains("中西药品"));
        assertTrue(row("m_remind_lv", 0).contains("复方感冒灵颗粒"));

        tab("mine_ll");
        assertTrue(d.find("m_name_iv").isShown());
        assertEquals("张伟", d.text("m_name_iv"));
        assertEquals("¥1280.50", d.text("money"));
        assertEquals("120", d.text("score"));
    }

    @Test
    public void levelOneAccountGetsTheCompanyEntry() {
        signIn("13800000002");
        assertTrue(d.find("m_medicine").isShown());
        assertFalse(d.find("m_doctor").isShown());
        assertTrue(row("list", 0).contains("吴静"));
    }

    @Test
    public void networkLostTwiceLeavesNoDialogOnceItIsBack() {
        signIn("13800000001");
        ConnectivityManager cm = (ConnectivityManager) d.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Overlay drawing is granted before the broadcasts that report the loss.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The loss is broadcast twice, so a second notice for the same loss would still be showing
        // after the network returns and fail the final loop.
        d.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        d.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        d.settle();
        assertTrue(d.show().contains("当前没有可以使用的网络，请设置网络！"));
        shadowOf(cm).setActiveNetworkInfo(online);
        d.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        d.settle();
        // Each dialog shown during the test must be closed once the network is back.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
    }
}
