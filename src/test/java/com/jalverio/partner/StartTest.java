/*
 * Tests the splash screen's start ad and the routing after it. A countdown leads to login, and a
 * stored account goes to the main screen with the IM login done. A tap on the ad carries its
 * target to the main screen or to a web view, and with no ad the splash routes at once.
 * restartLoggedIn logs in and then starts the app again with the account kept, so a test sees the
 * splash as on a later launch.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void adCountsDownThenRoutesToLogin() {
        d.start();
        assertEquals("SplashActivity", screen());
        assertEquals("跳过    3", d.text("tvInfo"));
        d.waitFor(Duration.ofSeconds(1));
        assertEquals("跳过    2", d.text("tvInfo"));
        // about 3 s in all: each tick is posted from the one before, so frames in between can delay it a little
        d.waitFor(Duration.ofMillis(2100));
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void storedLoginSkipsToMainWithImLoggedIn() {
        restartLoggedIn();
        d.settle();
        assertTrue(BaseApplication.isTIMLogin);
        d.tap("tvInfo");
        assertEquals("MainActivity", screen());
        // A skip tap carries no targetUrl, unlike a tap on the ad image.
        assertFalse(d.top().getIntent().hasExtra("targetUrl"));
        // the ad's countdown is cancelled: no second routing
        d.waitFor(Duration.ofSeconds(4));
        assertEquals("MainActivity", screen());
        assertEquals(1, d.stack.size());
    }

    @Test
    public void adTapCarriesTargetUrlToMain() {
        restartLoggedIn();
        d.tap("splash_img");
        // The main screen sits at the bottom of the stack holding the targetUrl. The product page
        // opened from it is on top, with the id taken from the product:101 target.
        assertEquals("product:101", d.stack.get(0).get().getIntent().getStringExtra("targetUrl"));
        assertEquals("MainActivity", d.stack.get(0).get().getClass().getSimpleName());
        assertEquals("GoodsDetailsActivity", screen());
        assertEquals("101", d.top().getIntent().getStringExtra("productId"));
    }

    @Test
    public void adTapOnWebAddressOpensThatAddress() {
        // A plain web address as the target opens the web view instead of a product page.
        BackendServer.data().getAsJsonObject("startAd").addProperty("targetUrl", "http://127.0.0.1/h5/activity");
        restartLoggedIn();
        d.tap("splash_img");
        assertEquals("OtherWebView", screen());
        assertEquals("http://127.0.0.1/h5/activity", d.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void noAdRoutesAtOnce() {
        BackendServer.data().remove("startAd");
        d.start();
        assertEquals("LoginActivity", screen());
        // Without an ad, the splash routes to login at once and marks the intent as coming from
        // the splash.
        assertEquals("splash", d.top().getIntent().getStringExtra("from"));
    }

    /** Logs in through the app, then starts it anew as after a restart: the account stays stored. */
    private void restartLoggedIn() {
        d.start();
        d.tap("tvInfo");
        login("13800000001", "123456");
        assertEquals("MainActivity", screen());
        // The flag is reset so that storedLoginSkipsToMainWithImLoggedIn shows the restarted
        // splash performs the IM login itself.
        BaseApplication.isTIMLogin = false;
        d = new AppDriver();
        d.start();
        assertEquals("SplashActivity", screen());
    }
}
