/*
 * In-app updater. getUpdateMsg asks get_app_version for app type 1 and compares its version string
 * with the installed versionName. If they differ, showUpdateDialog offers the update; accepting
 * runs DownloadTask, which saves the APK to apkFile with a progress bar and then calls install. On
 * Android 8+ without permission to install unknown apps, install registers on EventBus and posts
 * RequestInstallMsg. It then waits for ResponseInstallMsg, which unregisters and either retries
 * install or shows a toast. apkFile is the state shared by the dialog, the download and install.
 */
package com.jalverio.partner.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.activity.message.RequestInstallMsg;
import com.jalverio.partner.activity.message.ResponseInstallMsg;
import com.jalverio.partner.dialog.ShowUpdateDialog;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AppVersionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the server's version of this app; when it differs from the installed one, offers the
 * update, downloads the APK and opens the installer. On Android 8+ without the "install unknown
 * apps" right, MainActivity is asked (RequestInstallMsg) to open that setting and answers with
 * ResponseInstallMsg.
 */
public class UpdateAppManager {
    /**
     * The external storage path is read once, when the class loads.
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/AutoUpdate/";
    private final Context context;
    // true: the check on start, silent when up to date; false: asked for in settings.
    private final boolean isHome;
    /**
     * apkFile is set by showUpdateDialog and read later by DownloadTask and install, so the
     * download can only start after the dialog has been shown.
     */
    private File apkFile;

    public UpdateAppManager(Context context, boolean isHome) {
        this.context = context;
        this.isHome = isHome;
    }

    public void getUpdateMsg() {
        RequestParams params = new RequestParams();
        // 1 is this (partner) app, as in the invitation links it makes.
        params.addFormDataPart("appType", 1);
        HttpRequestUtil.httpRequest(1, Api.get_app_version, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                AppVersionInfo appVersion = response.responseData.appVersion;
                // A missing version counts as up to date. The check uses string equality only, so
                // any difference, even an older server version, offers the update.
                if (appVersion == null || appVersion.version == null || appVersion.version.equals(Utils.getVersionName(context))) {
                    // The silent home-screen check shows nothing when the app is up to date or the
                    // check fails. Only the settings check reports these results.
                    if (!isHome) {
                        ToastUtil.show(context, "当前已是最新版本");
                    }
                    return;
                }
                showUpdateDialog(appVersion);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isHome) {
                    ToastUtil.show(context, "检查更新失败，请稍后重试");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (!isHome) {
                    ToastUtil.show(context, "检查更新失败，请稍后重试");
                }
            }
        });
    }

    private void showUpdateDialog(AppVersionInfo appVersion) {
        // A downloadUrl that starts with "http" (which includes https) is used as is. Anything
        // else is treated as a path and appended to Api.DOWNLOAD_URL.
        final String url = appVersion.downloadUrl.startsWith("http") ? appVersion.downloadUrl : Api.DOWNLOAD_URL + appVersion.downloadUrl;
        // The file name carries the version, so version "2.1" is saved as partner2.1.apk under
        // AutoUpdate.
        apkFile = new File(FILE_PATH + "partner" + appVersion.version + ".apk");
        ShowUpdateDialog dialog = new ShowUpdateDialog(context);
        dialog.setDesc("发现新版本" + appVersion.version + "，是否更新？");
        dialog.setOnChooseUpdateListenner(new ShowUpdateDialog.OnChooseUpdateListenner() {
            @Override
            public void unChooseUpdate() {
            }

            @Override
            public void chooseUpdate() {
                new DownloadTask().execute(url);
            }
        });
        dialog.show();
    }

    private void install() {
        // Before Android 8 the right to install is not checked here, and the installer opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // The registration is guarded because EventBus rejects a second register of the same
            // subscriber when install runs more than once.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            EventBus.getDefault().post(new RequestInstallMsg());
            // Nothing is installed yet. onResponseInstallMsg calls install again once the
            // permission answer comes back.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseInstallMsg(ResponseInstallMsg msg) {
        // The manager unregisters before acting. If install still lacks the permission, it
        // registers again and posts another request.
        EventBus.getDefault().unregister(this);
        if (msg.canInstall) {
            install();
        } else {
            ToastUtil.show(context, "未允许安装未知来源应用，无法安装新版本");
        }
    }

    private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * The progress dialog is built with the task, on the thread that calls execute, which is
         * the update dialog's click thread.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(context);

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("正在下载...");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            HttpURLConnection conn = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                conn = (HttpURLConnection) new URL(urls[0]).openConnection();
                long length = conn.getContentLength();
                // The AutoUpdate folder is created before the file stream opens, because
                // FileOutputStream does not create missing parent folders.
                apkFile.getParentFile().mkdirs();
                in = conn.getInputStream();
                out = new FileOutputStream(apkFile);
                byte[] buffer = new byte[8192];
                long total = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    // getContentLength returns -1 when the server gives no length. In that case
                    // the bar stays at 0 but the download still finishes.
                    if (length > 0) {
                        // total is a long, so total*100 cannot overflow for large files. For
                        // example, 4096 of 8192 bytes gives 50.
                        publishProgress((int) (total * 100 / length));
                    }
                }
                out.close();
                in.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed download removes the partial file, so a broken APK is never left at
                // that path.
                apkFile.delete();
                return false;
            } finally {
                // The streams were already closed on success. These calls cover the exception
                // path, and closeQuietly ignores errors from closing again.
                closeQuietly(out);
                closeQuietly(in);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void closeQuietly(java.io.Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            progressDialog.dismiss();
            // onPostExecute runs on the main thread, which is why it can dismiss the bar, show
            // toasts and start the installer.
            if (success) {
                install();
            } else {
                ToastUtil.show(context, "下载失败，请稍后重试");
            }
        }
    }
}
