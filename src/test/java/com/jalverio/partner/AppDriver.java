package com.jalverio.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone's screen and fingers: starts the app's launcher activity, follows started activities, finds views by id name. */
public class AppDriver {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    String lastToast;

    /** Starts the MAIN/LAUNCHER activity that the manifest names. */
    public Activity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    void open(Intent intent) {
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent);
            return;
        }
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            pickImage(intent);
            return;
        }
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            if (app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() != cls) continue;
                    // singleTask: the activities above it close, it gets the intent
                    while (stack.size() > i + 1) stack.remove(stack.size() - 1).pause().stop().destroy();
                    stack.get(i).newIntent(intent).restart().start().resume();
                    return;
                }
            }
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException | NullPointerException e) {
            System.out.println("driver: cannot open " + intent + ": " + e);
        }
    }

    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** The system's permission prompt: the user allows, the asking activity gets the answer. */
    void allow(Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** The system picker (ACTION_GET_CONTENT): the user picks one small PNG, the asking activity gets its Uri. */
    void pickImage(Intent request) {
        File png = new File(app.getCacheDir(), "picked.png");
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3388cc);
        try (OutputStream os = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
    }

    /** Runs the main looper, following started and finished activities, until the app's requests are answered and
     *  delivered and nothing is left to run now (at most 30 s of real time). */
    public void settle() {
        long end = System.currentTimeMillis() + 30_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (requestsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try { Thread.sleep(5); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }

    /** The calls that the app's HTTP client (okhttpfinal's) has queued or is running, callbacks included. */
    static int requestsInFlight() {
        try {
            Field client = OkHttpFinal.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(OkHttpFinal.getInstance())).dispatcher();
            return calls.runningCallsCount() + calls.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets simulated time pass (timers, countdowns), then settles. */
    public void waitFor(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        settle();
    }

    void follow() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            stack.remove(i);
            Activity gone = c.get();
            c.pause().stop().destroy();
            if (i > 0 && i == stack.size()) {
                Activity below = stack.get(i - 1).get();
                try {
                    shadowOf(below).receiveResult(gone.getIntent(), shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
                } catch (RuntimeException notForResult) { }
                stack.get(i - 1).restart().start().resume();
            }
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
    }

    /** The window on top: a showing popup, a showing dialog, else the top activity. */
    public View window() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing()) return p.getContentView();
        Dialog d = ShadowDialog.getLatestDialog();
        // a destroyed activity's dialog leaves the screen with it
        if (d != null && d.isShowing() && !ownerGone(d)) return d.getWindow().getDecorView();
        return top() == null ? null : top().getWindow().getDecorView();
    }

    static boolean ownerGone(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && ((Activity) c).isDestroyed();
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View w = window();
        View v = w == null || id == 0 ? null : w.findViewById(id);
        if (v == null && top() != null && id != 0) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return v;
    }

    public void tap(String idName) {
        find(idName).performClick();
        settle();
    }

    /** Taps the n-th shown view with that id (a button in row n of a list). */
    public void tap(String idName, int n) {
        List<View> all = new ArrayList<>();
        collect(window(), app.getResources().getIdentifier(idName, "id", app.getPackageName()), all);
        all.get(n).performClick();
        settle();
    }

    void collect(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    public void item(String idName, int n) {
        View v = find(idName);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getAdapter().getView(n, null, list);
            list.performItemClick(row, n, list.getAdapter().getItemId(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            r.scrollToPosition(n);
            r.measure(0, 0);
            r.layout(0, 0, 1080, 4000);
            r.findViewHolderForAdapterPosition(n).itemView.performClick();
        }
        settle();
    }

    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing()) p.dismiss();
        else if (d != null && d.isShowing()) d.dismiss();
        else if (top() != null) top().onBackPressed();
        settle();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen as text: activity, then the visible views with an id or a text, of the window on top. */
    public String show() {
        StringBuilder sb = new StringBuilder("activity: ").append(top() == null ? "none" : top().getClass().getName()).append('\n');
        View w = window();
        if (top() != null && w != top().getWindow().getDecorView()) sb.append("on top: ").append(w.getClass().getSimpleName()).append('\n');
        if (w != null) dump(w, sb, 1);
        String t = toast();
        if (t != null && !t.equals(lastToast)) sb.append("toast: ").append(t).append('\n');
        lastToast = t;
        return sb.toString();
    }

    void dump(View v, StringBuilder sb, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0x7f000000 ? app.getResources().getResourceEntryName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (text.isEmpty() && v instanceof TextView && ((TextView) v).getHint() != null) text = "(" + ((TextView) v).getHint() + ")";
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) text = "items=" + ((AdapterView<?>) v).getAdapter().getCount();
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) text = "items=" + ((RecyclerView) v).getAdapter().getItemCount();
        if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        boolean print = id != null || !text.isEmpty();
        if (print) {
            sb.append("  ".repeat(depth)).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (!text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb, print ? depth + 1 : depth);
        }
    }

    public void shot(File out) throws Exception {
        View decor = window().getRootView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
