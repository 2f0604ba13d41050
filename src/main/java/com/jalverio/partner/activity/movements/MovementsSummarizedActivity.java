/*
 * Lets the user pick up to nine photos, upload them one by one, and attach the returned server
 * filenames to an event as its summary. Photos chosen in the selector are compressed into local
 * copies held in imgs and shown in the grid. Saving uploads each copy not yet in upPaths. Every
 * upload success appends to upPaths and imgsPath together. Once imgsPath matches imgs in size,
 * upData sends the joined filenames, then posts a refresh event and closes. Leaving by back
 * deletes the local copies.
 */
package com.jalverio.partner.activity.movements;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.adapter.GridPhotoAdapter;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class MovementsSummarizedActivity extends AppCompatActivity implements PermissionUtils.PermissionGrant {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.photo_gv)
    GridViewForScrollView photoGV;
    private GridPhotoAdapter photoAdapter;
    /**
     * Grid contents in display order; every entry this screen adds is a compressed local file with
     * type "file".
     */
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    /**
     * Server filenames in upload-completion order; its size equalling imgs' size is the signal
     * that every photo has been uploaded.
     */
    private ArrayList<String> imgsPath = new ArrayList<>();
    /**
     * Local paths of the photos already uploaded, in the same order as imgsPath.
     */
    private ArrayList<String> upPaths = new ArrayList<>();
    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    public static int IMAGE_LIST = 2;
    private String img_path = "";
    private String eventId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_summarized);
        // Identifies the event the summary belongs to; upData sends it as "eventId".
        eventId = this.getIntent().getStringExtra("eventId");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("活动总结");
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);
        photoAdapter = new GridPhotoAdapter(this);
        // Matches the pictureType given to every entry added in onActivityResult.
        photoAdapter.setType("file");
        photoGV.setAdapter(photoAdapter);
        photoGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists grow together on each upload success, so the local path's index in
                // upPaths also locates its server filename. For example, if the photo was the
                // second upload to finish, index 1 is dropped from both.
                int upIndex = upPaths.indexOf(imgs.get(position).pictureUrl);
                if (upIndex >= 0) {
                    upPaths.remove(upIndex);
                    imgsPath.remove(upIndex);
                }
                // Removed only after the lookup above, which reads this entry's path.
                imgs.remove(position);
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.select_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                if (imgs.size() > 0) {
                    for (PictureInfo path : imgs) {
                        // Only non-"net" entries are local copies made by this screen.
                        if (!path.pictureType.equals("net")) {
                            Utils.deleteFile(path.pictureUrl);
                        }
                    }
                }
                finish();
                break;
            case R.id.m_right_tv:
                if (imgs.size() > 0) {
                    // When every photo already has a server filename, for example after an earlier
                    // save whose submit failed, it submits directly and the loop below finds
                    // nothing to upload.
                    if (imgsPath.size() == imgs.size()) {
                        CommonUtils.loadProgress(this);
                        upData();
                    }
                    // Skips photos listed in upPaths so photos uploaded on an earlier save are not
                    // sent again.
                    for (int i = 0; i < imgs.size(); i++) {
                        if (!upPaths.contains(imgs.get(i).pictureUrl)) {
                            // Uploads run independently; whichever success brings imgsPath up to
                            // imgs' size triggers upData.
                            upImage(imgs.get(i).pictureUrl);
                        }
                    }
                } else {
                    ToastUtil.show(this, "请上传活动的图片");
                }
                break;
            case R.id.select_photo:
                // The outcome arrives in onPermissionGranted or onRequestPermissionsResult with
                // request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
        }
    }

    private void upImage(final String path) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "5");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The server now holds the photo, so the local copy is removed. Recording its path
                // makes later saves skip it.
                Utils.deleteFile(path);
                upPaths.add(path);
                imgsPath.add(response.responseData.filename);
                // With three photos, the third success submits, whatever order the uploads finish
                // in.
                if (imgsPath.size() == imgs.size()) {
                    upData();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed photo stays out of upPaths, so the next save retries it.
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
                ToastUtil.show(MovementsSummarizedActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MovementsSummarizedActivity.this, code, msg);
            }
        });
    }

    private void upData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        img_path = "";
        // Filenames "a.jpg" and "b.jpg" become "a.jpg,b.jpg," here, and the trim below makes it
        // "a.jpg,b.jpg".
        for (int i = 0; i < imgsPath.size(); i++) {
            img_path = img_path + imgsPath.get(i) + ",";
        }
        // Drops the trailing comma; an empty imgsPath leaves the string empty.
        if (!TextUtils.isEmpty(img_path)) {
            img_path = img_path.substring(0, img_path.length() - 1);
        }
        params.addFormDataPart("prctureUrlStr", img_path);
        HttpRequestUtil.httpRequest(1, Api.addSummarize, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
                ToastUtil.show(MovementsSummarizedActivity.this, "活动总结上传成功");
                // Posted before finish so screens listening for "changeEvents" reload the event
                // list.
                EventBus.getDefault().post(new RefreshEvent("changeEvents"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the progress is hidden; imgsPath is kept, so the next save resubmits
                // without uploading again.
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_LIST && resultCode == RESULT_OK && data != null) {
            if (data.getStringArrayListExtra("select_result") != null) {
                ArrayList<String> lists = data.getStringArrayListExtra("select_result");
                for (String path : lists) {
                    // Each selected image is compressed into a new file under
                    // BaseApplication.VIDEO_FOLDER, named by the current time in milliseconds.
                    String imgPath = BaseApplication.VIDEO_FOLDER + System.currentTimeMillis() + ".jpg";
                    CommonUtils.compressImage(path, imgPath);
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.pictureType = "file";
                    pictureInfo.pictureUrl = imgPath;
                    imgs.add(pictureInfo);
                }
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the back icon in onViewClicked, so the system back button also removes
        // the local copies.
        if (imgs.size() > 0) {
            for (PictureInfo path : imgs) {
                if (!path.pictureType.equals("net")) {
                    Utils.deleteFile(path.pictureUrl);
                }
            }
        }
        finish();
    }

    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void onPermissionGranted(int requestCode) {
        // 100 is the request code this activity expects from PermissionUtils for this permission
        // set.
        if (requestCode == 100) {
            if (imgs.size() >= 9) {
                ToastUtil.show(MovementsSummarizedActivity.this, "最多选择9张图片");
            } else {
                // The selector is limited to the free slots: with three photos already chosen, up
                // to six more can be picked.
                MultiImageSelector.create().count(9 - imgs.size()).start(MovementsSummarizedActivity.this, IMAGE_LIST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (imgs.size() >= 9) {
                    ToastUtil.show(MovementsSummarizedActivity.this, "最多选择9张图片");
                } else {
                    MultiImageSelector.create().count(9 - imgs.size()).start(MovementsSummarizedActivity.this, IMAGE_LIST);
                }
            } else {
                // If any permission is denied, the user is offered the app settings instead of the
                // selector.
                PermissionUtils.showToAppSettingDialog(MovementsSummarizedActivity.this);
            }
        }
    }
}
