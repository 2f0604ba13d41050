package com.jalverio.partner;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void adCountsDownThenRoutesToLogin() {
        d.start();
        assertEquals("SplashActivity", screen());
        assertEquals("跳过    3", d.text("tvInfo"));
        d.waitFor(Duration.ofSeconds(1));
        assertEquals("跳过    2", d.text("tvInfo"));
        d.waitFor(Duration.ofSeconds(2));
        assertEquals("LoginActivity", screen());
    }
}
