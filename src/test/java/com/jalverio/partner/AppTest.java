package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        login(mobile, "123456");
        d.settle();
        assertEquals("MainActivity", screen());
        // the questionnaire popup shows once per survey and user (QuestionnaireSurveyDialog remembers it)
        if (d.window() != d.top().getWindow().getDecorView()) d.tap("btnClose");
        assertSame(d.top().getWindow().getDecorView(), d.window());
    }

    /** Types mobile and password on the login screen and taps 登录. */
    protected void login(String mobile, String password) {
        d.type("mobile_et", mobile);
        d.type("password_et", password);
        d.tap("login_btn");
        d.settle();
    }

    /** The user waits a second of real time: some buttons ignore a tap within a second of the last. */
    protected void pause() {
        try { Thread.sleep(1000); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        d.settle();
    }

    protected AdapterView<?> list(String id) {
        return (AdapterView<?>) d.find(id);
    }

    protected int count(String id) {
        return list(id).getCount();
    }

    /** The shown texts of row n of a list or grid. */
    protected String row(String id, int n) {
        return texts(list(id), n);
    }

    protected static String texts(AdapterView<?> list, int n) {
        return texts(list.getAdapter().getView(n, null, list));
    }

    /** The texts of the shown views in v. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Taps view id (the whole row when null) in row n of a list, as its adapter binds it. */
    protected void tapIn(AdapterView<?> list, int n, String id) {
        View row = list.getAdapter().getView(n, null, list);
        (id == null ? row : row.findViewById(d.app.getResources().getIdentifier(id, "id", d.app.getPackageName()))).performClick();
        d.settle();
    }

    /** A user as the backend now holds it. */
    protected static JsonObject user(String userId) {
        for (JsonElement u : BackendServer.data().getAsJsonArray("users"))
            if (userId.equals(u.getAsJsonObject().get("userId").getAsString())) return u.getAsJsonObject();
        return null;
    }
}
