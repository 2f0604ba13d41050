/*
 * Hosts a web page inside the shared web activity and links it to native features. Page script
 * calls webloadManager with a JSON string, either to offer a phone call or to open a chat screen.
 * When the web view asks for a file, its callback is stored in one of two fields and the other is
 * cleared. Camera and storage permissions are then requested, an image picker starts once they are
 * granted, and onActivityResult hands the chosen file back through whichever callback is held. A
 * permission denial, or a picker return with no result, goes through cancelUpload so the page
 * learns that no file was chosen.
 */
package com.jalverio.partner.activity.store;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.WebActivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.widget.X5WebView;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderServiceActivity extends WebActivity {
    public static final int ORDERSERVERREQCODE = 3534;

    //  照相机权限及存储
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Callback for the pre-Lollipop file chooser, which takes a single Uri. The photo listener
     * keeps only one of this field and mUploadMsgForAndroid5 set at a time.
     */
    ValueCallback mUploadMsg;
    /**
     * Request code passed to the image picker; onActivityResult only acts on results carrying it.
     */
    public static int IMAGE_STORE = 1;
    /**
     * Callback for the Lollipop-and-later file chooser, which takes an array of Uris.
     */
    ValueCallback<Uri[]> mUploadMsgForAndroid5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the inherited header bar. The title comes from the "title" extra when present,
        // otherwise a fixed default.
        m_backgroud_ll.setVisibility(View.VISIBLE);
        TextView m_title_tv = (TextView) findViewById(R.id.m_title_tv);
        if (getIntent().hasExtra("title")) {
            m_title_tv.setText(getIntent().getStringExtra("title"));
        } else {
            m_title_tv.setText("申请售后");
        }

        findViewById(R.id.part_line).setVisibility(View.GONE);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onWebInited(X5WebView x5WebView) {
        // Exposes this activity to page script under the name "android", so the page can call the
        // methods marked @JavascriptInterface, here webloadManager.
        x5WebView.addJavascriptInterface(this, "android");

        x5WebView.openPhotoListener = new X5WebView.OpenPhotoListener() {
            @Override
            public void onpenPhoto(ValueCallback uploadMsg) {
                // The other field is cleared so that onActivityResult and cancelUpload answer only
                // the request currently pending.
                mUploadMsg = uploadMsg;
                mUploadMsgForAndroid5 = null;
                PermissionUtils.requestMultiPermissions(requestPermissions, OrderServiceActivity.this, OrderServiceActivity.this);
            }

            @Override
            public void onpenPhoto5(ValueCallback<Uri[]> valueCallback) {
                mUploadMsgForAndroid5 = valueCallback;
                mUploadMsg = null;
                PermissionUtils.requestMultiPermissions(requestPermissions, OrderServiceActivity.this, OrderServiceActivity.this);
            }
        };
    }

    /**
     * Expects JSON such as {"methods":"telphoneTo","data":"<number>"}. Empty or null input does
     * nothing, and unknown methods values are ignored. A missing key or malformed JSON throws
     * JSONException, which is only logged. Script calls can arrive off the main thread, so each
     * action posts its UI work through runOnUiThread.
     */
    @JavascriptInterface
    public void webloadManager(String pageInfo) {
        if (!TextUtils.isEmpty(pageInfo)) {
            Log.d("Xing", pageInfo);
            try {
                JSONObject object = new JSONObject(pageInfo);

                String action = object.getString("methods");
                switch (action) {
                    case "telphoneTo":
                        // Declared final so both the runnable and the call button's listener can
                        // capture it.
                        final String tel = object.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final ConfirmDialog dialog = new ConfirmDialog(OrderServiceActivity.this);
                                dialog.setMessage("是否拨打" + tel + "?");
                                dialog.setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the dialer through callPhone.
                                        callPhone(tel);
                                    }
                                });
                                dialog.show();
                            }
                        });
                        break;
                    case "chatTo":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the chat screen with fixed extras, with user and group id
                                // both "1"; the page's data field is not read for this action.
                                Intent intent = new Intent();
                                intent.setClass(OrderServiceActivity.this, ChatFriendActivity.class);
                                intent.putExtra("img", "res.example\\/back\\/20180117100544401.png");
                                intent.putExtra("name", "官方客服");
                                intent.putExtra("userId", "1");
                                intent.putExtra("groupId", "1");
                                startActivity(intent);
                            }
                        });
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only fills the dialer with "tel:" plus the number, so no call permission is
        // needed and the user must still press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Request code 100 is the only one handled here; other codes fall through and do
            // nothing.
            case 100:
                MultiImageSelector.create()
                        .single()
                        .start(this, IMAGE_STORE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Every requested permission must be granted. Otherwise the pending web callback
                // is answered with null first, so the page is not left waiting, and then the user
                // is pointed to app settings.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    MultiImageSelector.create().single().start(this, IMAGE_STORE);
                } else {
                    cancelUpload();
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择图片返回
        if (requestCode == IMAGE_STORE && data != null && data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT) != null) {
            ArrayList<String> path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            Log.d("Xing", "图片路径：" + path.toString());
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadMsg != null) {
                        Uri uri = Uri.fromFile(new File(path.get(0)));
                        mUploadMsg.onReceiveValue(uri);
                    }

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null != mUploadMsgForAndroid5) {
                        Uri uri = Uri.fromFile(new File(path.get(0)));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == IMAGE_STORE) {
            cancelUpload();
        }
    }

    /**
     * Answers whichever web callback is pending with null and clears the field. A null value tells
     * the web view the chooser was cancelled, so it can accept a later request.
     */
    private void cancelUpload() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

}
