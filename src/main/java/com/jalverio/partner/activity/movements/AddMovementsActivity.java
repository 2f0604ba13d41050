/*
 * Screen for creating a new event or editing an existing one. onCreate reads eventId and isChange
 * from the intent, sets up the views and pickers, and when editing fetches the event and fills
 * every field from it. Clicks arrive in onViewClicked. The pickers and the city dialog write into
 * the time strings and region ids. The logo and photo buttons request permissions, then open an
 * image selector whose result arrives in onActivityResult. Saving validates the form and uploads
 * local photos one request each, and upData sends the event form once imgsPath holds a name for
 * every photo.
 */
package com.jalverio.partner.activity.movements;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.adapter.GridPhotoAdapter;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.widget.pickerview.OptionsPickerView;
import com.jalverio.partner.widget.pickerview.TimePickerView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class AddMovementsActivity extends AppCompatActivity implements PermissionUtils.PermissionGrant {

    /**
     * Request codes for the image selector. index holds one of them between the permission request
     * and selectImage, and onActivityResult uses them to tell a logo pick from a gallery pick.
     */
    public static final int IMAGE_STORE = 1;
    public static final int IMAGE_LIST = 2;
    /**
     * All three permissions are requested together before either image selector opens.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.m_desc_tv)
    EditText mDescTv;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.join_end)
    TextView joinEnd;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.photo_gv)
    GridViewForScrollView photoGV;
    /**
     * Records which selector to open once permissions are granted: IMAGE_STORE for the single
     * logo, IMAGE_LIST for gallery photos.
     */
    private int index;
    private TimePickerView timePickerView;
    private Calendar calendar;
    /**
     * Pattern for every time string sent to the server. The labels show the same text with its
     * last three characters (":ss") cut off.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * A null or empty value means not chosen. Save refuses to proceed until the start time, end
     * time and enrollment deadline are all non-empty.
     */
    private String startTimeString;
    private String endTimeString;
    private String joinEndString;
    /**
     * Region ids sent with the form; provinceid is the only one checked before save.
     */
    private String provinceid;
    private String cityid;
    private String areaid;
    private String addressString;
    /**
     * Event type code sent to the server: "11", "12" or "31", matching positions 0, 1 and 2 of
     * typeList.
     */
    private String type;
    private GridPhotoAdapter photoAdapter;
    /**
     * Photos shown in the grid. pictureType "net" marks pictures already on the server from the
     * edited event. "file" marks compressed local copies that still need uploading.
     */
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    /**
     * Server-side names collected during save, one per entry of imgs. Its size reaching
     * imgs.size() is the signal that every photo is ready and the form can be sent.
     */
    private ArrayList<String> imgsPath = new ArrayList<>();
    private String img_path = "";
    /**
     * True when editing an existing event. It changes the screen title, loads the event, switches
     * the submit URL and adds eventId to the form.
     */
    private boolean isChange;
    private OptionsPickerView typePickerView;
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<PictureInfo> beforeImgs;
    private String eventId;
    private EventsInfo eventsInfo;
    /**
     * Server filename of the logo, set from the loaded event or from a successful logo upload;
     * sent as eventLogo.
     */
    private String logoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_movements);
        // Resize lets the keyboard push the form up instead of covering it, and the keyboard stays
        // hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must come before initView, which touches the bound fields.
        ButterKnife.bind(this);
        eventId = getIntent().getStringExtra("eventId");
        isChange = getIntent().getBooleanExtra("isChange", false);
        initView();
        // initView must run first because initTimePicker reads calendar and typeList, which
        // initView fills.
        initTimePicker();
        if (isChange) {
            // getEventsDetail writes into photoAdapter, which initView has already created.
            getEventsDetail();
        }
    }

    private void getEventsDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        // Loads the event for editing. On either failure callback the screen closes instead of
        // showing an empty edit form.
        HttpRequestUtil.httpRequest(1, Api.getEventsDetail, params, new LoginRequestCallback() {
            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSuccess(LoginResponse response) {
                eventsInfo = response.responseData.events;
                Utils.LoadPicUrl(AddMovementsActivity.this, eventsInfo.eventLogo, logo, "", "pic");
                logoPath = eventsInfo.eventLogo;
                title.setText(eventsInfo.eventName);
                // Maps the server code to the label shown. Any other code leaves typeTv and type
                // unchanged.
                if (eventsInfo.eventType.equals("11")) {
                    typeTv.setText("孕婴课堂");
                    type = "11";
                } else if (eventsInfo.eventType.equals("12")) {
                    typeTv.setText("亲子活动");
                    type = "12";
                } else if (eventsInfo.eventType.equals("31")) {
                    typeTv.setText("月嫂培训");
                    type = "31";
                }
                // Each timestamp is divided by 1000 and passed as text to Utils.convertDate twice.
                // The label gets minutes only, while the string field keeps seconds in the same
                // pattern formatter produces for later picks.
                startTime.setText(Utils.convertDate(eventsInfo.timeBegin / 1000 + "", "yyyy-MM-dd HH:mm"));
                startTimeString = Utils.convertDate(eventsInfo.timeBegin / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                endTime.setText(Utils.convertDate(eventsInfo.timeEnd / 1000 + "", "yyyy-MM-dd HH:mm"));
                endTimeString = Utils.convertDate(eventsInfo.timeEnd / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                joinEnd.setText(Utils.convertDate(eventsInfo.timeEnrollEnd / 1000 + "", "yyyy-MM-dd HH:mm"));
                joinEndString = Utils.convertDate(eventsInfo.timeEnrollEnd / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                provinceid = eventsInfo.provinceId;
                cityid = eventsInfo.cityId;
                areaid = eventsInfo.areaId;
                // Region names are joined with no separator, the same way the city dialog builds
                // its text.
                addressString = eventsInfo.provinceName + eventsInfo.cityName + eventsInfo.areaName;
                address.setText(addressString);
                addressEt.setText(eventsInfo.address);
                phone.setText(eventsInfo.eventInquiry);
                mDescTv.setText(eventsInfo.eventDesc);
                // Existing pictures are copied into imgs as "net" entries, so save sends their
                // URLs unchanged instead of uploading them again.
                beforeImgs = response.responseData.beforePictureList;
                for (int i = 0; i < beforeImgs.size(); i++) {
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.pictureType = "net";
                    pictureInfo.pictureUrl = beforeImgs.get(i).pictureUrl;
                    imgs.add(pictureInfo);
                }
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddMovementsActivity.this, "加载活动失败");
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddMovementsActivity.this, code, msg);
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Order matters: typePickerView shows this list, and onOptionsSelect maps index 0, 1, 2 to
        // codes "11", "12", "31".
        typeList.add("孕婴课堂");
        typeList.add("亲子活动");
        typeList.add("月嫂培训");
        if (isChange) {
            mTitle.setText("修改活动");
        } else {
            mTitle.setText("新建活动");
        }
        mRightTv.setText("保存");
        mRightTv.setVisibility(View.VISIBLE);
        // This only fills the address label, from the account or from the last saved choice.
        // provinceid stays unset, so a new event still needs the city dialog before save passes.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().pName != null) {
            address.setText(AccountInfo.getInstance().loadAccount().pName + AccountInfo.getInstance().loadAccount().cName + AccountInfo.getInstance().loadAccount().aName);
        } else if (AccountInfo.getInstance().loadAddress() != null) {
            address.setText(AccountInfo.getInstance().loadAddress());
        }
        // initTimePicker reads calendar to bound the year range.
        calendar = Calendar.getInstance();
        photoAdapter = new GridPhotoAdapter(this);
        photoAdapter.setType("file");
        photoGV.setAdapter(photoAdapter);
        // A long press removes that photo from imgs and refreshes the grid. Returning false leaves
        // the long click unconsumed.
        photoGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                imgs.remove(position);
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
                return false;
            }
        });
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is shown only while the title has text.
                if (TextUtils.isEmpty(charSequence)) {
                    clean.setVisibility(View.GONE);
                } else {
                    clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.type_ll, R.id.clean, R.id.show_logo, R.id.start_time, R.id.end_time,
            R.id.join_end, R.id.address, R.id.select_photo, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // Every bound click lands here, and the view id decides the action.
        switch (view.getId()) {
            case R.id.m_back_iv:
                // The top back button passes each photo's pictureUrl to Utils.deleteFile before
                // closing.
                if (imgs.size() > 0) {
                    for (PictureInfo path : imgs) {
                        Utils.deleteFile(path.pictureUrl);
                    }
                }
                finish();
                break;
            case R.id.m_right_tv:
                // The checks run in this order, and only the first missing field is reported in a
                // toast.
                if (TextUtils.isEmpty(title.getText().toString())) {
                    ToastUtil.show(this, "请输入活动名称");
                } else if (TextUtils.isEmpty(startTimeString)) {
                    ToastUtil.show(this, "请选择活动开始时间");
                } else if (TextUtils.isEmpty(endTimeString)) {
                    ToastUtil.show(this, "请选择活动结束时间");
                } else if (TextUtils.isEmpty(joinEndString)) {
                    ToastUtil.show(this, "请选择报名截止时间");
                } else if (TextUtils.isEmpty(provinceid)) {
                    ToastUtil.show(this, "请选择活动地址");
                } else if (TextUtils.isEmpty(addressEt.getText().toString())) {
                    ToastUtil.show(this, "请输入详细地址");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(this, "请输入联系电话");
                } else {
                    // Cleared so a repeated save starts counting from zero; leftover names would
                    // otherwise make the size check fire early.
                    imgsPath.clear();
                    if (imgs.size() > 0) {
                        // Server pictures go straight into imgsPath, while local ones are uploaded
                        // and their returned names are added in upImage. Whichever path first
                        // makes imgsPath.size() equal imgs.size() calls upData. Example: with one
                        // "net" and two "file" photos, the loop adds one name, and the second
                        // upload callback to return brings the count to 3 and submits.
                        for (int i = 0; i < imgs.size(); i++) {
                            if (imgs.get(i).pictureType.equals("net")) {
                                imgsPath.add(imgs.get(i).pictureUrl);
                                if (imgsPath.size() == imgs.size()) {
                                    upData();
                                }
                            } else
                                upImage(imgs.get(i).pictureUrl, "img", i);
                        }
                    } else {
                        // With no photos there is nothing to wait for, so the form is sent at once
                        // behind a progress dialog.
                        CommonUtils.loadProgress(this);
                        upData();
                    }
                }
                break;
            case R.id.type_ll:
                // The listener is set again on each open. The last branch catches any index other
                // than 0 or 1.
                typePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        if (options1 == 0) {
                            typeTv.setText("孕婴课堂");
                            type = "11";
                        } else if (options1 == 1) {
                            typeTv.setText("亲子活动");
                            type = "12";
                        } else {
                            typeTv.setText("月嫂培训");
                            type = "31";
                        }
                    }
                });
                typePickerView.show();
                break;
            case R.id.address:
                ChooseCityDialog cityDialog = new ChooseCityDialog(this);
                // The chosen region is kept as ids for the form and as joined names. The names are
                // also saved to AccountInfo, so the next new event starts with this region in its
                // label.
                cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {

                        provinceid = priviceId;
                        cityid = cityId;
                        areaid = areaId;
                        addressString = privice + city + area;
                        AccountInfo.getInstance().saveAddress(addressString);
                        address.setText(addressString);
                    }
                });
                cityDialog.setIssetdata(true);
                cityDialog.showAtLocation(address, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.show_logo:
                // The selector opens only after permissions resolve, so the target is remembered
                // in index.
                index = IMAGE_STORE;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.clean:
                title.setText("");
                break;
            case R.id.start_time:
                timePickerView.setTitle("选择开始时间");
                // A new start time is kept on its own only when Utils.isBigTime accepts it against
                // both the end time and the enrollment deadline. Otherwise the start is still
                // shown, but the end and deadline are cleared and must be picked again.
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startTimeString = formatter.format(date);
                        if (Utils.isBigTime(endTimeString, startTimeString) && Utils.isBigTime(startTimeString, joinEndString)) {
                            // substring drops the trailing ":ss", so "yyyy-MM-dd HH:mm:ss" text
                            // becomes "yyyy-MM-dd HH:mm".
                            startTime.setText(startTimeString.substring(0, startTimeString.length() - 3));
                        } else {
                            ToastUtil.show(AddMovementsActivity.this, "请选择正确的结束时间以及报名截止时间");
                            startTime.setText(startTimeString.substring(0, startTimeString.length() - 3));
                            endTimeString = "";
                            endTime.setText("");
                            joinEndString = "";
                            joinEnd.setText("");
                        }
                    }
                });
                timePickerView.show();
                break;
            case R.id.end_time:
                timePickerView.setTitle("选择结束时间");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endTimeString = formatter.format(date);
                        // The end time is checked against the start only. If it is rejected, just
                        // the end is cleared.
                        if (Utils.isBigTime(endTimeString, startTimeString)) {
                            endTime.setText(endTimeString.substring(0, endTimeString.length() - 3));
                        } else {
                            ToastUtil.show(AddMovementsActivity.this, "请选择正确的结束时间");
                            endTimeString = "";
                            endTime.setText("");
                        }
                    }
                });
                timePickerView.show();
                break;
            case R.id.join_end:
                timePickerView.setTitle("选择报名截止时间");
                // Only the deadline picker is reset to the current time before it opens.
                timePickerView.setTime(new Date());
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        joinEndString = formatter.format(date);
                        // The deadline is compared with the start time only. If it is rejected,
                        // just the deadline is cleared.
                        if (Utils.isBigTime(startTimeString, joinEndString)) {
                            joinEnd.setText(joinEndString.substring(0, joinEndString.length() - 3));
                        } else {
                            ToastUtil.show(AddMovementsActivity.this, "请选择正确的报名截止时间");
                            joinEndString = "";
                            joinEnd.setText("");
                        }
                    }
                });
                timePickerView.show();
                break;

            case R.id.select_photo:
                index = IMAGE_LIST;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
        }
    }

    private void selectImage() {
        // IMAGE_STORE opens a single-pick selector for the logo. IMAGE_LIST allows up to 9 photos
        // in total: with 6 already chosen the selector allows 3 more, and at 9 a toast is shown
        // instead.
        switch (index) {
            case IMAGE_STORE:
                MultiImageSelector.create()
                        .count(1)
                        .start(this, IMAGE_STORE);
                break;
            case IMAGE_LIST:
                if (imgs.size() >= 9) {
                    ToastUtil.show(this, "最对选择9张图片");
                } else {
                    MultiImageSelector.create()
                            .count(9 - imgs.size())
                            .start(this, IMAGE_LIST);
                }
                break;
        }
    }

    /**
     * Sends the form to addEvents, or to upDataEvents with eventId when editing. It reads
     * imgsPath, so it must run only after every picture has a server name.
     */
    private void upData() {
        RequestParams params = new RequestParams();
        String url = Api.addEvents;
        if (isChange) {
            params.addFormDataPart("eventId", eventId);
            url = Api.upDataEvents;
        }
        // Requires loadAccount() to return an account, since userId is read from it directly.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("eventName", title.getText().toString());
        params.addFormDataPart("eventType", type);
        params.addFormDataPart("eventLogo", logoPath);
        params.addFormDataPart("eventDesc", mDescTv.getText().toString());
        params.addFormDataPart("eventInquiry", phone.getText().toString());
        params.addFormDataPart("timeBeginStr", startTimeString);
        params.addFormDataPart("timeEndStr", endTimeString);
        params.addFormDataPart("timeEnrollEndStr", joinEndString);
        params.addFormDataPart("provinceId", provinceid);
        params.addFormDataPart("cityId", cityid);
        params.addFormDataPart("areaId", areaid);
        params.addFormDataPart("address", addressEt.getText().toString());
        // Reset so a retried save does not append to the previous string. Names are joined with
        // commas and the trailing comma is removed: ["a","b"] gives "a,b," and then "a,b". With no
        // photos, the value sent is an empty string.
        img_path = "";
        for (int i = 0; i < imgsPath.size(); i++) {
            img_path = img_path + imgsPath.get(i) + ",";
        }
        if (!TextUtils.isEmpty(img_path))
            img_path = img_path.substring(0, img_path.length() - 1);
        params.addFormDataPart("prctureUrlStr", img_path);
        HttpRequestUtil.httpRequest(1, url, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(AddMovementsActivity.this);
                // After success only the local compressed copies are deleted; entries marked "net"
                // are skipped.
                for (PictureInfo info : imgs) {
                    if (!info.pictureType.equals("net"))
                        Utils.deleteFile(info.pictureUrl);
                }
                if (isChange) {
                    ToastUtil.show(AddMovementsActivity.this, "修改活动成功");
                    // The posted RefreshEvent carries "changeEvents" or "addEvents" to tell
                    // subscribers which kind of change happened.
                    EventBus.getDefault().post(new RefreshEvent("changeEvents"));
                } else {
                    ToastUtil.show(AddMovementsActivity.this, "添加活动成功");
                    EventBus.getDefault().post(new RefreshEvent("addEvents"));
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the progress dialog is closed, and the screen stays open for
                // another try.
                CommonUtils.dismiss(AddMovementsActivity.this);

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(AddMovementsActivity.this);

            }
        });
    }

    /**
     * Uploads one local file. For "logo" the returned filename becomes logoPath. For images the
     * returned filename is appended to imgsPath. position is not read.
     */
    private void upImage(final String path, final String type, int position) {
        // Each call opens a progress dialog. A logo upload closes it on success, while a photo
        // upload leaves it for upData's callbacks to close.
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "5");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // type decides where the returned filename goes. Photo names are appended in the
                // order the responses arrive, not in the order of imgs.
                if (type.equals("logo")) {
                    logoPath = response.responseData.filename;
                    CommonUtils.dismiss(AddMovementsActivity.this);
                } else {
                    imgsPath.add(response.responseData.filename);
                    // The last photo response to arrive triggers the form submit.
                    if (imgsPath.size() == imgs.size()) {
                        upData();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(AddMovementsActivity.this);
                ToastUtil.show(AddMovementsActivity.this, "图片上传失败");
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddMovementsActivity.this, code, msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the logo, the first selected path is shown at once and uploaded. logoPath changes
        // only when that upload succeeds.
        if (requestCode == IMAGE_STORE && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                logo.setImageBitmap(BitmapFactory.decodeFile(data.getStringArrayListExtra("select_result").get(0)));
                upImage(data.getStringArrayListExtra("select_result").get(0), "logo", 0);
            }
        } else if (requestCode == IMAGE_LIST && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                // Each selected image is compressed into a new file under
                // BaseApplication.VIDEO_FOLDER, named by the current millisecond time. That copy,
                // not the original, is what imgs holds and what is later uploaded and deleted.
                for (String path : data.getStringArrayListExtra("select_result")) {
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

    private void initTimePicker() {
        // One time picker is shared by the start, end and deadline fields; each click replaces its
        // title and listener before showing it.
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        timePickerView.setTitle("选择开始时间");
        timePickerView.setTimeMin(false);
        // Years offered run from the current year to 15 years later.
        timePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 15);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);

        typePickerView = new OptionsPickerView(this);
        typePickerView.setTitle("设置活动类型");
        // Positions in this list match the codes chosen in onOptionsSelect.
        typePickerView.setPicker(typeList);
        typePickerView.setCyclic(false);
        typePickerView.setCancelable(true);
    }


    @Override
    public void onBackPressed() {
        // System back deletes only the local "file" copies before closing; pictures marked "net"
        // are skipped.
        if (imgs.size() > 0) {
            for (PictureInfo path : imgs) {
                if (!path.pictureType.equals("net"))
                    Utils.deleteFile(path.pictureUrl);
            }
        }
        finish();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to the selector, and index chooses which one opens.
        if (requestCode == 100) {
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // If verifyPermissions rejects the results, a dialog pointing to the app settings is
            // shown and no selector opens.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // 所有的权限都授予了
                selectImage();
            } else {
                PermissionUtils.showToAppSettingDialog(this);

            }
        }
    }
}
