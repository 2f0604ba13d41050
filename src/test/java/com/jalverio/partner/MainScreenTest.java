package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    private void login(String mobile) {
        d.start();
        d.waitFor(Duration.ofSeconds(4)); // the start-page ad counts down
        d.type("mobile_et", mobile);
        d.type("password_et", "123456");
        d.tap("login_btn");
        d.settle(1500);
        assertEquals("MainActivity", screen());
        d.tap("btnClose"); // the questionnaire popup
        assertSame(d.top().getWindow().getDecorView(), d.window());
    }

    private void tab(String id) {
        d.tap(id);
        d.settle(1000);
    }

    /** The texts of row n of a list or grid. */
    private String row(String id, int n) {
        AdapterView<?> list = (AdapterView<?>) d.find(id);
        StringBuilder sb = new StringBuilder();
        texts(list.getAdapter().getView(n, null, list), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void eachTabShowsItsFirstServerData() {
        login("13800000001");
        // workbench (first tab): level 3 sees doctors, newest first, and the invitation ticker
        assertTrue(d.find("m_doctor").isShown());
        assertFalse(d.find("m_medicine").isShown());
        assertEquals(3, ((AdapterView<?>) d.find("list")).getCount());
        assertTrue(row("list", 0).contains("周杰"));
        assertTrue(d.text("text1").contains("刘芳"));

        tab("message_ll");
        assertTrue(row("near_lv", 0).contains("系统消息"));
        assertFalse(d.find("list").isShown());

        tab("cart_ll");
        assertTrue(row("m_guide_lv", 0).contains("感冒季家庭常备药推荐"));

        tab("shop_ll");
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
        login("13800000002");
        assertTrue(d.find("m_medicine").isShown());
        assertFalse(d.find("m_doctor").isShown());
        assertTrue(row("list", 0).contains("吴静"));
    }
}
