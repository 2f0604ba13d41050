/*
 * Shows one chat group's details and lets the owner rename it, replace its logo and edit its
 * announcement, while any user can join or leave. onCreate reads groupId and sGroupId from the
 * intent, opens a Realm instance kept until onDestroy, and starts getGroupInfo and
 * getGroupUserList. getGroupInfo fills the views, updates the cached MessageModel's name and
 * photo, and sets the ownership flag isHost and the join or exit buttons. Successful edits, joins
 * and announcement results call it again. A logo change runs icon click, permission request,
 * single image pick (IMAGE_STORE), crop (request 3), upload, updateGroup, then getGroupInfo.
 */
package com.jalverio.partner.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InputEdittextDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.model.RealmGroupInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * 群资料修改主页
 */

public class GroupDetailActivity extends BaseActivity implements PermissionUtils.PermissionGrant {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by its
     * unbinder, so they are only usable between those two points.
     */
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.change_name)
    LinearLayout changeName;
    @BindView(R.id.group_zxing)
    LinearLayout groupZxing;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.group_manage)
    LinearLayout groupManage;
    @BindView(R.id.group_announcement)
    LinearLayout groupAnnouncement;
    @BindView(R.id.announcement_tv)
    TextView announcementTv;
    @BindView(R.id.nick_name_ll)
    LinearLayout nickNameLl;
    @BindView(R.id.exit)
    TextView exit;

    /**
     * True only when the loaded group's userId equals the logged-in user's id; it gates editing of
     * the announcement.
     */
    private boolean isHost=false;
    /**
     * Stays null until the first getGroupInfo response that carries a group, and the click
     * handlers that read its fields depend on that response having arrived.
     */
    IMGroupInfo groupInfo;
    /**
     * groupId is used for every server call and Realm lookup; sGroupId is only used to delete the
     * IM conversation when leaving.
     */
    String groupId;
    String sGroupId;
    /**
     * Request code used both to start the image picker and to recognise its result.
     */
    public static int IMAGE_STORE = 0x01;
    /**
     * Starts empty, so the crop result can test isEmpty before any image was picked; its first
     * entry is the picked file.
     */
    List<String> path=new ArrayList<>();
    String savePath;
    RealmGroupInfo realmGroupInfo;
    /**
     * Members fetched by getGroupUserList, attached to the stored group when the user joins.
     */
    RealmList<RealmFriendInfo> userInfos=new RealmList<>();
    /**
     * Opened in onCreate and closed in onDestroy; getGroupInfo's callback checks isClosed before
     * using it.
     */
    Realm realm;
    /**
     * Camera and storage permissions that must be granted before the image picker opens.
     */
    private static final String[] requestPermissions={
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because bind finds the annotated views in it.
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        groupId=getIntent().getStringExtra("groupId");
        sGroupId=getIntent().getStringExtra("sGroupId");
        // The owner-only controls start disabled until getGroupInfo compares the owner id with the
        // current user.
        icon.setEnabled(false);
        groupManage.setEnabled(false);
        changeName.setEnabled(false);
        realm=Realm.getDefaultInstance();
        // Both requests start together, with nothing ordering their responses.
        getGroupInfo();
        getGroupUserList();
    }
    /**
     * Requests the group with the logged-in user as ownerId; the response drives all displayed
     * data and the ownership flags.
     */
    private void getGroupInfo(){
        String userId= AccountInfo.getInstance().loadAccount().userId;
        RequestParams params=new RequestParams();
        params.addFormDataPart("groupId",groupId);
        params.addFormDataPart("ownerId",userId);
        HttpRequestUtil.httpRequest(1,
                Api.getGroupInfo,
                params,
                new LoginRequestCallback() {
                    // Failures leave the screen as it was, with owner controls still disabled.
                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // A closed Realm means onDestroy already ran, so a late response is
                        // ignored instead of writing to a closed instance or detached views.
                        if (realm.isClosed()) return;
                        groupInfo=response.responseData.groupInfo;
                        if (groupInfo!=null){
                            Utils.LoadPicUrl(GroupDetailActivity.this, groupInfo.groupLogo, icon,"","pic");
                            // The transaction is committed even when no message entry exists, so
                            // begin and commit always stay paired.
                            realm.beginTransaction();
                            // The conversation list entry for this group is matched by myGroupId
                            // and gets the server's current logo and name.
                            MessageModel messageModel= realm.where(MessageModel.class).equalTo("myGroupId",groupId).findFirst();
                            if (messageModel!=null){
                                messageModel.realmSet$photoUrl(groupInfo.groupLogo);
                                messageModel.realmSet$name(groupInfo.groupName);
                                realm.copyToRealmOrUpdate(messageModel);
                            }
                            realm.commitTransaction();
                            // Other screens listening for this event can reload the updated name
                            // and logo.
                            EventBus.getDefault().post(new RefreshEvent("GroupDetailRefresh"));
                            mTitleTv.setText("群资料("+groupInfo.memberNums+")");
                            name.setText(groupInfo.groupName);
                            groupZxing.setVisibility(View.VISIBLE);
                            number.setText(groupInfo.memberNums+"名成员");
                            // An empty value and the literal text "null" are both treated as no
                            // announcement; the TextView is shown in either case.
                            if (!TextUtils.isEmpty(groupInfo.groupAnnounce)&&!groupInfo.groupAnnounce.equals("null")){
                                announcementTv.setVisibility(View.VISIBLE);
                                announcementTv.setText(groupInfo.groupAnnounce);
                            }else {
                                announcementTv.setVisibility(View.VISIBLE);
                                announcementTv.setText("暂无公告");
                            }
                            // "1" shows exit and hides join, "2" does the reverse; any other value
                            // leaves the buttons' visibility unchanged.
                            switch (groupInfo.isFlag){
                                case "1":
                                    add.setVisibility(View.GONE);
                                    exit.setVisibility(View.VISIBLE);
                                    groupManage.setVisibility(View.VISIBLE);
                                    nickNameLl.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    add.setVisibility(View.VISIBLE);
                                    exit.setVisibility(View.GONE);
                                    groupManage.setVisibility(View.GONE);
                                    nickNameLl.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                            // Only the owner gets the logo and rename controls enabled; group
                            // management stays disabled in both branches.
                            if (groupInfo.userId.equals(AccountInfo.getInstance().loadAccount().userId)){
                                icon.setEnabled(true);
                                groupManage.setEnabled(false);
                                changeName.setEnabled(true);
                                isHost=true;
                            }else {
                                icon.setEnabled(false);
                                groupManage.setEnabled(false);
                                changeName.setEnabled(false);
                                isHost=false;
                            }
                        }
                        // These run after the isFlag switch, and also when groupInfo is null, so
                        // management and nickname rows always end up hidden.
                        groupManage.setVisibility(View.GONE);
                        nickNameLl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });

    }
    /**
     * One handler for all nine bound ids; the Intent is built for every click but only the
     * navigation cases use it.
     */
    @OnClick({R.id.m_back_iv, R.id.add, R.id.group_zxing, R.id.group_manage, R.id.exit,R.id.group_people,R.id.group_announcement,R.id.change_name,R.id.icon})
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.add:
                addGroup();
                break;
            case R.id.group_zxing:
                intent.setClass(this,GroupZxingActivity.class);
                // A missing passGroupId is sent as an empty string, so the QR screen always
                // receives a non-null extra.
                if (groupInfo.passGroupId==null){
                    intent.putExtra("passGroupId","");
                }else {
                    intent.putExtra("passGroupId",groupInfo.passGroupId);
                }
                intent.putExtra("logo",groupInfo.groupLogo);
                intent.putExtra("name",groupInfo.groupName);
                startActivity(intent);
                break;
            case R.id.group_manage:
                intent.setClass(this,GroupManageActivity.class);
                intent.putExtra("groupId",groupId);
                intent.putExtra("groupManage",groupInfo.userId);
                startActivity(intent);
                break;
            case R.id.group_people:
                intent.setClass(this,GroupPeopleActivity.class);
                intent.putExtra("groupId",groupId);
                startActivity(intent);
                break;
            case R.id.group_announcement:
                // Only the owner may edit; the result returns under request code 200, and a result
                // code of 200 reloads the group.
                if (isHost){
                    intent.setClass(this, AddAnnouncementActivity.class);
                    intent.putExtra("group",groupInfo);
                    startActivityForResult(intent,200);
                }else {
                    ToastUtil.show(this,"只有群主可以修改群公告");
                }
                break;
            case R.id.change_name:
                // The dialog's negative button saves and the positive button only dismisses. The
                // name must be 3 to 10 characters: "ab" (2) is rejected, "my team" (7) is sent.
                final InputEdittextDialog dialog=new InputEdittextDialog(this);
                dialog.setTitleString("修改群组名称");
                if (groupInfo!=null&& !TextUtils.isEmpty(groupInfo.groupName)){
                    dialog.setMessageString(groupInfo.groupName);
                }
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(dialog.getMessageString())){
                            ToastUtil.show(GroupDetailActivity.this,"群组名称不能为空");
                        }else if (dialog.getMessageString().length()<3||dialog.getMessageString().length()>10){
                            ToastUtil.show(GroupDetailActivity.this,"群组名称为3-10个字符");
                        }else {
                            // The current announcement and logo are sent unchanged, so only the
                            // name differs; the dialog stays open after sending.
                            upDateGroup(groupInfo.groupId, dialog.getMessageString(),groupInfo.groupAnnounce,groupInfo.groupLogo);
                        }
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.icon:
                // The picker opens from onPermissionGranted or onRequestPermissionsResult once
                // request code 100 succeeds.
                PermissionUtils.requestMultiPermissions(requestPermissions,this,this);
                break;
            case R.id.exit:
                // Leaving only happens after the confirm button, which calls exitGroup.
                final ConfirmDialog confirmDialog=new ConfirmDialog(this);
                confirmDialog.setMessage("是否退出该群?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitGroup();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first picked file is sent to the square 340 by 340 crop step, whose result is
        // handled below under request code 3.
        if (requestCode== IMAGE_STORE){
            // A cancelled pick with no data or no list leaves path and the icon unchanged.
            if (data!=null&&data.getStringArrayListExtra("select_result")!=null){

                path = data.getStringArrayListExtra("select_result");
                Utils.startPhotoZoom(this,
                        Uri.fromFile(new File(path.get(0))),
                        340,
                        340);
            }
        }else if (requestCode==3){
            // cropped image returned from the zoom step
            if (data!=null){
                Bundle extras = data.getExtras();
                if (extras != null && !path.isEmpty()) {
                    // The cropped image comes back as a Bitmap in the "data" extra.
                    Bitmap photo = extras.getParcelable("data");
                    // Drops the extension after the last dot, if any, and appends "_1.jpg",
                    // so /sdcard/DCIM/img.jpg becomes
                    // /sdcard/DCIM/img_1.jpg. It relies on path still holding the image picked
                    // under IMAGE_STORE, since this result carries only the bitmap.
                    String picked=path.get(0);
                    int dot=picked.lastIndexOf('.');
                    savePath=(dot>picked.lastIndexOf('/')?picked.substring(0,dot):picked)+"_1.jpg";
                    File file=new File(savePath);
                    // The crop is written next to the original before uploading, so upImageLoad
                    // sends a file rather than the in-memory bitmap.
                    Utils.saveBitmap(photo,file);
                    upImageLoad(savePath);
                }
            }


        }else if (requestCode==200&&resultCode==200){
            // Set by the announcement screen on success, so the new announcement is shown.
            getGroupInfo();

        }
    }
    /**
     * Uploads the file as multipart with fixed id and usertype fields. A progress indicator shows
     * during the upload and is dismissed on both success and failure.
     */
    private void upImageLoad(String path){
        RequestParams param=new RequestParams();
        param.addFormDataPart("id","1");
        param.addFormDataPart("usertype","3");
        param.addFormDataPart("file",new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3,
                Api.upload,
                param,
                new LoginRequestCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        CommonUtils.dismiss(GroupDetailActivity.this);
                        // The new logo is displayed at once from the returned file name, then
                        // written to the group, which reloads the details.
                        Utils.LoadPicUrl(GroupDetailActivity.this, response.responseData.fileTypeName, icon,"","head");
                        upDateGroup(groupInfo.groupId, groupInfo.groupName,groupInfo.groupAnnounce,response.responseData.fileTypeName);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        CommonUtils.dismiss(GroupDetailActivity.this);
                        ToastUtil.show(GroupDetailActivity.this,msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(GroupDetailActivity.this,code,msg);
                    }
                });

    }

    /**
     * Sends all four group fields together; callers pass the current values for the ones they do
     * not change. Success reloads the details, and failure and defeat show the server message.
     */
    private void upDateGroup(String groupId,String groupName,String announce,String logo){
        RequestParams params=new RequestParams();
        params.addFormDataPart("groupId",groupId);
        params.addFormDataPart("groupName",groupName);
        params.addFormDataPart("groupAnnounce",announce);
        params.addFormDataPart("groupLogo",logo);
        HttpRequestUtil.httpRequest(1,
                Api.updateGroup,
                params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(GroupDetailActivity.this,msg);
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                       getGroupInfo();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        ToastUtil.show(GroupDetailActivity.this,msg);
                    }
                });
    }

    /**
     * Fetches page 1 with a page size of 500 and an empty name filter, so at most 500 members are
     * collected.
     */
    private void getGroupUserList(){
        String userId= AccountInfo.getInstance().loadAccount().userId;
        RequestParams params=new RequestParams();
        params.addFormDataPart("groupId",groupId);
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("curPage",1);
        params.addFormDataPart("pageSize","500");
        params.addFormDataPart("userName","");
        HttpRequestUtil.httpRequest(1,
                Api.getGroupUserList,
                params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Each member is copied into an unmanaged RealmFriendInfo and appended to
                        // userInfos without clearing it; only onCreate calls this method.
                        for (int i=0;i<response.responseData.groupUserList.size();i++){
                            IMUserInfo imUserInfo=response.responseData.groupUserList.get(i);
                            RealmFriendInfo realmFriendInfo=new RealmFriendInfo();
                            realmFriendInfo.realmSet$userId(imUserInfo.userId);
                            realmFriendInfo.realmSet$mobile(imUserInfo.mobile);
                            realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                            realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                            realmFriendInfo.realmSet$gender(imUserInfo.gender);
                            realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                            realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);
                            userInfos.add(realmFriendInfo);
                        }
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * Sends the current user as the leaving member. On success it clears local traces of the
     * group, reports result 200 to the caller and finishes.
     */
    private void exitGroup(){
        String userId= AccountInfo.getInstance().loadAccount().userId;
        RequestParams params=new RequestParams();
        params.addFormDataPart("groupId",groupId);
        params.addFormDataPart("memberAccount",userId);
        HttpRequestUtil.httpRequest(1,
                Api.exitGroup,
                params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                                    TIMManager timManager=TIMManager.getInstance();
                                    // The IM conversation and its local messages are removed by
                                    // sGroupId, the IM-side id, not by groupId.
                                    timManager.deleteConversationAndLocalMsgs(TIMConversationType.Group,sGroupId);
                                    // The cached group is kept but marked "2", the same value
                                    // getGroupInfo reads as not a member.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realmGroupInfo=realm.where(RealmGroupInfo.class)
                                                    .equalTo("groupId",groupId)
                                                    .findFirst();
                                            realmGroupInfo.realmSet$isFlag("2");
                                        }
                                    });
                                    // The conversation list entry is deleted inside its own
                                    // transaction, after the group flag has been committed.
                                    realm.beginTransaction();
                                    MessageModel messageModel=realm.where(MessageModel.class).equalTo("myGroupId",groupId).findFirst();
                                    if (messageModel!=null){
                                        messageModel.deleteFromRealm();
                                    }
                                    realm.commitTransaction();
                        EventBus.getDefault().post(new RefreshEvent("Refresh"));
                        // Result code 200 follows the same convention this screen uses for the
                        // announcement result.
                        setResult(200);
                        finish();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        ToastUtil.show(GroupDetailActivity.this,msg);
                    }
                });
    }

    /**
     * Joins as the current user. On success the group is stored locally and the details are
     * reloaded, so exit replaces join once isFlag returns "1".
     */
    private void addGroup(){
        String userId= AccountInfo.getInstance().loadAccount().userId;
        RequestParams params=new RequestParams();
        params.addFormDataPart("groupId",groupId);
        params.addFormDataPart("memberAccount",userId);
        HttpRequestUtil.httpRequest(1,
                Api.addGroup,
                params,
                new LoginRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                    @Override
                    public void onSuccess(LoginResponse response) {
                        addInRealm();
                        getGroupInfo();

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        ToastUtil.show(GroupDetailActivity.this,msg);
                    }
                });

    }

    /**
     * Builds the stored group from the last loaded groupInfo and the fetched member list, so both
     * must have loaded before a join.
     */
    private void addInRealm(){
        realmGroupInfo=new RealmGroupInfo();
        realmGroupInfo.realmSet$sGroupId(groupInfo.sGroupId);
        realmGroupInfo.realmSet$groupId(groupInfo.groupId);
        realmGroupInfo.realmSet$groupLogo(groupInfo.groupLogo);
        realmGroupInfo.realmSet$groupName((groupInfo.groupName));
        realmGroupInfo.realmSet$userInfos(userInfos);
        realmGroupInfo.realmSet$isFlag("1");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate inserts the group or overwrites the record that has the same
                // primary key, so joining twice does not duplicate it.
                realm.copyToRealmOrUpdate(realmGroupInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here is what makes the isClosed check in getGroupInfo's callback turn away late
        // responses.
        realm.close();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100, the image permission request, opens the picker in
        // single-selection mode with IMAGE_STORE as its result code.
        if (requestCode == 100) {
            MultiImageSelector.create()
                    .single()
                    .start(this, IMAGE_STORE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // All permissions granted opens the picker; any denial offers the app settings dialog
            // instead.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                MultiImageSelector.create()
                        .single()
                        .start(this, IMAGE_STORE);
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
