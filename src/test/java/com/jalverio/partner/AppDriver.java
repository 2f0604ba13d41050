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
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.personal.baseutils.widget.SwipeMenuLayout;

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

    /** Starts the app's activity with that (simple) class name and string extras (key=value), as adb's am start does:
     *  for the screens that no screen of the app starts (the company menu, the events' management). */
    public void start(String activity, String... extras) throws PackageManager.NameNotFoundException {
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!a.name.endsWith("." + activity)) continue;
            Intent intent = new Intent().setClassName(app, a.name);
            for (String e : extras) intent.putExtra(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
            open(intent);
            settle();
            return;
        }
        throw new IllegalArgumentException("no activity " + activity);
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

    static Field client;

    /** The calls that the app's HTTP client (okhttpfinal's) has queued or is running, callbacks included. */
    static int requestsInFlight() {
        try {
            if (client == null) {
                client = OkHttpFinal.class.getDeclaredField("client");
                client.setAccessible(true);
            }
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
        View v = id == 0 ? null : shown(w -> w.getId() == id);
        if (v == null && window() != null && id != 0) v = window().findViewById(id);
        if (v == null && top() != null && id != 0) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return v;
    }

    /** The shown view that matches, one on a pager's current page first (its other pages have the same ids and texts). */
    View shown(Predicate<View> match) {
        List<View> all = window() == null ? new ArrayList<>() : collected(window(), match);
        for (View v : all) if (onCurrentPages(v)) return v;
        return all.isEmpty() ? null : all.get(0);
    }

    /** On the current page of each pager it is in (by the pager's item: its scroll moves only when the screen is drawn). */
    static boolean onCurrentPages(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (!(c.getParent() instanceof ViewPager)) continue;
            ViewPager p = (ViewPager) c.getParent();
            if (c.getLeft() != p.getCurrentItem() * (p.getWidth() + p.getPageMargin())) return false;
        }
        return true;
    }

    public void tap(String idName) {
        click(find(idName));
        settle();
    }

    /** Taps the n-th shown view with that id (a button in row n of a list). */
    public void tap(String idName, int n) {
        click(views(idName).get(n));
        settle();
    }

    /** A finger's tap: a disabled view takes it and does nothing; on a view that takes no clicks it lands on what is
     *  under its middle (a banner's page). */
    void click(View v) {
        if (!v.isClickable()) finger(v, v.getWidth() / 2f, v.getHeight() / 2f, v.getWidth() / 2f, v.getHeight() / 2f);
        else if (v.isEnabled()) v.performClick();
    }

    /** Taps the shown view with that text, else its nearest clickable parent (a tab, a tag) or the list row it is in. */
    public void tapText(String text) {
        View v = shown(w -> w instanceof TextView && text.equals(((TextView) w).getText().toString()));
        if (v == null) throw new IllegalArgumentException("no text " + text + " on screen");
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int n = list.getPositionForView(v);
            list.performItemClick(v, n, list.getItemIdAtPosition(n));
        } else {
            click(v);
        }
        settle();
    }

    /** A finger on v, in its coordinates: down at the first point, moving through the next ones, up at the last. */
    static void finger(View v, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            touch(v, i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Opens the menu of row n of that list as a finger does (a swipe to the left on a SwipeMenuLayout row, else a long
     *  press: SwipeMenuListView's rows), then taps the menu's item k (a row's 修改, 删除). */
    public void swipe(String idName, int n, int k) {
        AdapterView<?> list = (AdapterView<?>) find(idName);
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        boolean slides = !collected(row, v -> v instanceof SwipeMenuLayout).isEmpty();
        float y = row.getTop() + row.getHeight() / 2f, right = list.getWidth() - 10;
        if (slides) finger(list, right, y, right - 40, y, right / 2, y, 10, y, 10, y);
        else touch(list, MotionEvent.ACTION_DOWN, right, y);
        waitFor(Duration.ofMillis(800)); // the menu slides open; a finger held that long is a long press
        if (!slides) touch(list, MotionEvent.ACTION_UP, right, y);
        row = list.getChildAt(n - list.getFirstVisiblePosition());
        ViewGroup menu = (ViewGroup) row; // the row then its menu's items: SwipeMenuListView's row, or a SwipeMenuLayout
        for (View v : collected(row, w -> w instanceof SwipeMenuLayout)) menu = (ViewGroup) v;
        click(menu.getChildAt(1 + k));
        settle();
    }

    /** The keyboard's action key on that field: the field's action (its imeOptions: search, send). */
    public void enter(String idName) {
        EditText field = (EditText) find(idName);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** Drags that wheel (a picker's column) with a finger until item n is in its middle, then lets go. */
    public void wheel(String idName, int n) throws ReflectiveOperationException {
        View wheel = find(idName);
        Method current = wheel.getClass().getMethod("getCurrentItem");
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < 20_000 && (int) current.invoke(wheel) != n; i++) {
            y += (int) current.invoke(wheel) < n ? -2 : 2; // up brings the later items
            touch(wheel, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(wheel, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** The shown views with that id in the window on top, outermost first. */
    public List<View> views(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return collected(window(), w -> w.getId() == id);
    }

    List<View> collected(View v, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        collect(v, match, out);
        return out;
    }

    private void collect(View v, Predicate<View> match, List<View> out) {
        if (!v.isShown()) return;
        if (match.test(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, out);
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
