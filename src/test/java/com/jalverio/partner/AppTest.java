package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;

import backend.BackendServer;

/** A job's test: the backend stand-in with its seed data, and the app driven from its start. */
public abstract class AppTest {
    protected AppDriver d;

    @BeforeClass
    public static void server() throws IOException {
        BackendServer.start();
    }

    @Before
    public void fresh() throws IOException {
        BackendServer.reset();
        d = new AppDriver();
    }

    protected String screen() {
        return d.top().getClass().getSimpleName();
    }

    /** Logs in from the start with the seeded password and closes the questionnaire popup. */
    protected void signIn(String mobile) {
        d.start();
        for (int s = 0; s < 6 && !screen().equals("LoginActivity"); s++) d.waitFor(Duration.ofSeconds(1)); // the ad counts down
        d.type("mobile_et", mobile);
        d.type("password_et", "123456");
        d.tap("login_btn");
        d.settle(1500);
        assertEquals("MainActivity", screen());
        // the questionnaire popup shows once per survey and user (QuestionnaireSurveyDialog remembers it)
        if (d.window() != d.top().getWindow().getDecorView()) d.tap("btnClose");
        assertSame(d.top().getWindow().getDecorView(), d.window());
    }

    /** The texts of row n of a list or grid. */
    protected String row(String id, int n) {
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
}
