/*
 * About screen that shows the app version. From the share row it fetches the latest package info
 * from the server and shares the package file over Bluetooth. requestUpdate stores the download
 * URL in apk_path and the local file path in FILE_NAME. If that file already exists it is shared
 * at once; otherwise a confirm dialog starts downloadAsyncTask, which streams the URL into
 * FILE_NAME under FILE_PATH while updating a horizontal progress dialog. These fields are the
 * state shared by the request callback, share and the download task, so requestUpdate must succeed
 * before either of them runs.
 */
package com.jalverio.partner.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AppVersionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_score_ll)
    LinearLayout mScoreLl;
    @BindView(R.id.m_service_ll)
    LinearLayout mServiceLl;
    @BindView(R.id.version_textView)
    TextView version_textView;

    /**
     * Created in showDownloadDialog and driven by the download task's callbacks.
     */
    private ProgressDialog progressDialog;
    private String apk_path;
    /**
     * A directory under the external storage root, worked out once when the class loads.
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/AutoUpdate/";
    /**
     * The full path to the package file, set for each response; version "2.1" gives FILE_PATH +
     * "医生端2.1.apk".
     */
    private String FILE_NAME;
    private static final int INSTALL_TOKEN = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_about);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("关于");
        version_textView.setText("版本号:" + Utils.getVersionName(this));
    }

    @OnClick({R.id.m_back_iv, R.id.m_score_ll, R.id.m_service_ll, R.id.m_share_ll})
    public void onViewClicked(View view) {
        // Only the back image and the share row have actions; clicks on the other bound rows fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_share_ll:
                requestUpdate();
                break;
        }
    }

    private void requestUpdate() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("appType", 4);
        HttpRequestUtil.httpRequest(1, Api.get_app_version, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                AppVersionInfo appVersionInfo = response.responseData.appVersion;
                // The name depends on the version, so a new version leads to a fresh download,
                // while the same version reuses the file on disk.
                FILE_NAME = FILE_PATH + "医生端" + appVersionInfo.version + ".apk";
                try {
                    // An absolute URL is used as it is; a relative one such as "/apk/a.apk"
                    // becomes Api.DOWNLOAD_URL + "/apk/a.apk".
                    if (appVersionInfo.downloadUrl.startsWith("http")) {
                        apk_path = appVersionInfo.downloadUrl;
                    } else {
                        apk_path = Api.DOWNLOAD_URL + appVersionInfo.downloadUrl;
                    }

                    File file = new File(FILE_NAME);
                    // Only the file's existence is checked, which is why the download task deletes
                    // its partial file on failure.
                    if (file.exists()) {
                        share();
                    } else {
                        ConfirmDialog build = new ConfirmDialog(AboutActivity.this);
                        build.setMessage("是否下载医生端安装包?");
                        build.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        build.setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDownloadDialog();
                            }
                        });
                        build.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AboutActivity.this, "获取下载地址失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String errCode, String errMsg) {

            }
        });
    }

    /**
     * Sends FILE_NAME as a file Uri with a wildcard type, limited to the com.android.bluetooth
     * package and wrapped in a chooser; both intents get FLAG_ACTIVITY_NEW_TASK.
     */
    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        //蓝牙
        shareIntent.setPackage("com.android.bluetooth");
        Uri imageUri = Uri.fromFile(new File(FILE_NAME));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent it = Intent.createChooser(shareIntent, "Share app");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    /**
     * The dialog cannot be cancelled by touch or by the back key, so it stays until onPostExecute
     * dismisses it.
     */
    public void showDownloadDialog() {
        progressDialog = new ProgressDialog(AboutActivity.this);
        progressDialog.setMessage("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadAsyncTask downloadAsyncTask = new downloadAsyncTask();
        downloadAsyncTask.execute();
    }

    /**
     * Returns 1 when the whole stream was written and null on any exception; onPostExecute does
     * not use the value.
     */
    class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is showing when progress
            // starts to arrive.
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            InputStream in = null;
            FileOutputStream out = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(apk_path);
                conn = (HttpURLConnection) url.openConnection();
                in = conn.getInputStream();
                // getContentLength gives -1 when the length is unknown; the loop then runs to the
                // end of the stream, because the early break needs length > 0.
                long length = conn.getContentLength();
                // Reads in chunks of up to 1 MiB.
                byte[] buffer = new byte[1024 * 1024];
                int len;

                File file_down = new File(FILE_PATH);

                if (!file_down.exists()) {
                    // mkdir creates only the last directory level, so the external storage root
                    // must already exist.
                    file_down.mkdir();
                }
                out = new FileOutputStream(new File(FILE_NAME));
                long total = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    // The float division avoids an integer result of 0 until the end; with length
                    // 5,000,000 and total 1,048,576 this gives 20.97, which the cast truncates to
                    // 20.
                    int progress = (int) ((total / (float) length) * 100);
                    publishProgress(progress);
                    // Stops once the declared length has been read, without waiting for the stream
                    // to return -1.
                    if (length > 0 && total >= length) {
                        break;
                    }
                }
                // Flushes before reporting success; the streams are closed in finally.
                out.flush();
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                // Removing the partial file stops the existence check in requestUpdate from
                // treating a broken download as ready to share.
                new File(FILE_NAME).delete();
            } finally {
                // Closes the output, then the input, then the connection; each close error is
                // logged and ignored, so the others still run.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread with the percentage computed in doInBackground.
            progressDialog.setProgress(values[0]);
        }


        @Override
        protected void onPostExecute(Integer param) {
            // Dismisses the dialog on success and on failure alike; nothing is shared from here,
            // so the user taps the share row again to send the downloaded file.
            progressDialog.dismiss();
        }
    }

}
