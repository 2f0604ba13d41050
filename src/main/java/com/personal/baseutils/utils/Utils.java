/*
 * Static helpers for Glide image loading, conversions between dates and epoch seconds, input
 * validation, screen and view sizing, soft keyboard control, and bitmap saving and compression.
 * They also sort contact-style lists by initial letter. Helpers build on one another: LoadPicUrl
 * resolves paths with UrlWithHttp, setImage and setDialogFullScreen use getScreenW, setFormat uses
 * toFloat, and the three list sorters share compareLetter. The only shared state is lastClickTime,
 * which isFastDoubleClick reads and updates for every caller in the process.
 */
package com.personal.baseutils.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.PharmaceuitalInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：图片加载、时间转换、校验、尺寸、软键盘、图片保存、按字母排序的列表
 */
public class Utils {

    /**
     * One timestamp for the whole app, so a click on any view counts against the last click on any
     * other view.
     */
    private static long lastClickTime;

    /**
     * 加载网络图片。shape "round" 为圆形；kind "drawable" 按原图比例显示，"pic"/"head" 居中裁剪。
     */
    public static void LoadPicUrl(Context context, String url, final ImageView imageView, String shape, String kind) {
        // shape is checked first, and kind matters only when shape is not "round". So "round" with
        // "drawable" still gives a circle.
        if ("round".equals(shape)) {
            Glide.with(context).load(UrlWithHttp(url)).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // The center-cropped bitmap is wrapped in a circular drawable instead of being
                    // set directly, which clips it to a circle.
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                    drawable.setCircular(true);
                    imageView.setImageDrawable(drawable);
                }
            });
        } else if ("drawable".equals(kind)) {
            // Lets the ImageView resize to the picture's aspect ratio, which fitCenter then fills
            // without cropping.
            imageView.setAdjustViewBounds(true);
            Glide.with(context).load(UrlWithHttp(url)).fitCenter().into(imageView);
        } else {
            Glide.with(context).load(UrlWithHttp(url)).centerCrop().into(imageView);
        }
    }

    /**
     * 服务器返回的相对路径补全为图片地址（Api.PIC_URL）
     */
    public static String UrlWithHttp(String url) {
        // null, empty text and any address starting with "http" (including "https") are returned
        // unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        // Drops one leading slash before appending, so "/img/a.jpg" and "img/a.jpg" give the same
        // result.
        return Api.PIC_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 秒 -> 指定格式的日期；pattern 为空时用 "yyyy-MM-dd HH:mm"
     */
    public static String convertDate(String seconds, String pattern) {
        if (isEmpty(seconds)) return "";
        if (TextUtils.isEmpty(pattern)) pattern = "yyyy-MM-dd HH:mm";
        // Seconds are multiplied by 1000 for Date, so "60" is one minute after the epoch.
        // Non-numeric text throws NumberFormatException to the caller.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * 指定格式的日期 -> 秒
     */
    public static String convertTime(String date, String pattern) {
        try {
            // Milliseconds are divided by 1000, dropping any fraction. Unparseable text returns
            // "0" instead of throwing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000L + "";
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 日期 -> 指定格式
     */
    public static String convertSencodDate(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
        } catch (ParseException e) {
            // If the text does not parse, it is returned as given.
            return date;
        }
    }

    /**
     * 当前日期："month" -> yyyyMM，"day2" -> dd
     */
    public static String currentDate(String type) {
        // Any type other than "month", including "day2" or null, yields the two-digit day.
        return new SimpleDateFormat("month".equals(type) ? "yyyyMM" : "dd", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒 -> 刚刚 / N分钟前 / N小时前 / 日期
     */
    public static String recentDate(long time) {
        // diff is in whole seconds: a time 90 minutes ago gives 5400, so the result is 1小时前. A
        // time in the future gives a negative diff and counts as 刚刚.
        long diff = (System.currentTimeMillis() - time) / 1000L;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 24 * 3600) return diff / 3600 + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 前一时间是否晚于后一时间（同为 "yyyy-MM-dd HH:mm:ss"）；任一为空时视为是
     */
    public static boolean isBigTime(String time, String other) {
        if (isEmpty(time) || isEmpty(other)) return true;
        // Plain string comparison matches time order only because the fixed-width fields run from
        // year down to second.
        return time.compareTo(other) > 0;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal "null" count as empty. " null " with spaces does
        // not, because only the length check uses trim.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isMobile(String mobile) {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 身份证号校验：15 位数字，或 18 位（末位校验码，x 小写）
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) return false;
        // Fifteen-digit numbers pass without any check-digit test.
        if (idCard.matches("^\\d{15}$")) return true;
        if (!idCard.matches("^\\d{17}[0-9x]$")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String codes = "10x98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        // The weighted sum of the first 17 digits, modulo 11, indexes codes. A remainder of 2
        // requires a final 'x'; a remainder of 0 requires a final '1'.
        return codes.charAt(sum % 11) == idCard.charAt(17);
    }

    /**
     * 1 秒内的重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The timestamp is updated even on fast clicks, so calls at 0, 800 and 1600 ms return
        // false, true, true.
        boolean fast = time - lastClickTime < 1000;
        lastClickTime = time;
        return fast;
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager and a missing active network both count as offline.
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 10.2 dp at density 3.0 is 30.6, which gives 31.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 按屏幕宽度的比例设置控件宽高
     */
    public static void setImage(Context context, View view, double width, double height) {
        int screenW = getScreenW(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(0, 0);
        params.width = (int) (screenW * width);
        // Height is also scaled by screen width, which keeps the ratio: a 1080 px screen with 1.0
        // and 0.5 gives 1080×540.
        params.height = (int) (screenW * height);
        view.setLayoutParams(params);
    }

    /**
     * 对话框宽度铺满屏幕（在 show() 之后调用）
     */
    public static void setDialogFullScreen(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getScreenW(context);
        window.setAttributes(params);
    }

    /**
     * ScrollView 中的 ListView 按全部子项设置高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so three 100 px rows with 2 px dividers give 304. The
        // list must already have layout params.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static String setFormat(String pattern, String value) {
        // Unparseable input formats as zero. With "#0.00", "3.14159" gives "3.14" and "abc" gives
        // "0.00".
        return new DecimalFormat(pattern).format(toFloat(value));
    }

    public static float toFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            // Both null and malformed text land here.
            return 0f;
        }
    }

    /**
     * 金额输入：最多两位小数，以 "." 开头时补 "0"
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Digits beyond two after the point are cut, so "12.345" becomes "12.34". setText
                // re-enters this watcher, but the shortened text passes both checks, so the
                // recursion ends.
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                } else if (text.startsWith(".")) {
                    editText.setText("0" + text);
                    // Typing "." into an empty field gives "0." with the cursor at its end.
                    editText.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 应用文件目录（外部存储可用时用外部的）
     */
    public static String getFileRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        // The view takes focus first so the input method has a focused target.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 软键盘是否占据了窗口（可见区域比根视图矮四分之一以上）
     */
    public static boolean isShowKeyboard(Context context, View view) {
        View root = view.getRootView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        // For example, a 2000 px root with its visible bottom at 1200 hides 800 px, which is more
        // than 500, so the result is true.
        return root.getHeight() - rect.bottom > root.getHeight() / 4;
    }

    /**
     * 输入法是否正作用于该控件
     */
    public static boolean isShowSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }

    /**
     * 系统裁剪，结果(data 中的 Bitmap)以 requestCode 3 返回
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // Asks the crop activity to return the Bitmap inside the result Intent instead of writing
        // a file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a quality-100 JPEG. IOExceptions, such as a missing parent directory, are
            // printed and swallowed, and the stream is closed either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmap2file(Bitmap bitmap, String path) {
        saveBitmap(bitmap, new File(path));
    }

    /**
     * 降低质量压缩到 100KB 以内
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division lets anything below 103424 bytes pass, and quality stops at 10 even if
        // the output is still larger. The decoded result keeps its pixel size; only JPEG detail
        // drops.
        while (out.toByteArray().length / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (file.exists()) file.delete();
    }

    /**
     * 按首字母(fistrChar)排序，同字母按拼音；没有字母的排在最后
     */
    public static List<DoctorInfo> getDoctorList(List<DoctorInfo> list, Context context) {
        // Sorts a copy, so the caller's list keeps its order.
        List<DoctorInfo> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> compareLetter(a.fistrChar, a.pinyin, b.fistrChar, b.pinyin));
        return sorted;
    }

    public static List<IMUserInfo> getFriendList(List<IMUserInfo> list, Context context) {
        List<IMUserInfo> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> compareLetter(a.fistrChar, a.pinyin, b.fistrChar, b.pinyin));
        return sorted;
    }

    public static List<PharmaceuitalInfo> getPharmaceuitalList(List<PharmaceuitalInfo> list, Context context) {
        List<PharmaceuitalInfo> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> compareLetter(a.fistrChar, a.pinyin, b.fistrChar, b.pinyin));
        return sorted;
    }

    private static int compareLetter(String letterA, String pinyinA, String letterB, String pinyinB) {
        // Only a single uppercase A–Z counts as a letter; lowercase letters, '#' and null do not.
        boolean a = letterA != null && letterA.matches("[A-Z]");
        boolean b = letterB != null && letterB.matches("[A-Z]");
        // Entries with a letter always come before entries without one.
        if (a != b) return a ? -1 : 1;
        // Entries without a letter compare equal, and Collections.sort is stable, so they keep
        // their input order at the end.
        if (!a) return 0;
        // Compares upper-cased pinyin, falling back to the letter when pinyin is null. For
        // example, "li" and "liu" sort as LI before LIU.
        return (pinyinA == null ? letterA : pinyinA.toUpperCase()).compareTo(pinyinB == null ? letterB : pinyinB.toUpperCase());
    }
}
