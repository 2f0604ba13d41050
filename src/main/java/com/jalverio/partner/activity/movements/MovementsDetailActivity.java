/*
 * Shows one event's details and participants on a screen whose controls depend on an integer "tag"
 * extra. onCreate binds views, registers on the default EventBus and calls initView. It then fires
 * two requests keyed by the "eventId" extra. One fills the header, keeps the description and
 * picture lists and builds the tabs; the other fills the participant count and grid. Clicks on the
 * right-hand text, the join row and the back icon share onViewClicked, which branches on the tag.
 * A "changeEvents" RefreshEvent clears the tabs and pages and repeats the detail request, and
 * onDestroy unregisters from the bus.
 */
package com.jalverio.partner.activity.movements;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.BaseStatePagerAdapter;
import com.jalverio.partner.adapter.MovementsLogoAdapter;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.GridViewClicked;
import com.jalverio.partner.widget.ViewPagerForScrollView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovementsDetailActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.join_end)
    TextView joinEnd;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tag)
    ImageView tag;
    @BindView(R.id.join_ll)
    LinearLayout joinLL;
    @BindView(R.id.people_grid)
    GridViewClicked peopleGrid;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;

    /**
     * Holds pages in fragmentList order; each page's index equals its tab's position, which the
     * tab listener relies on.
     */
    private BaseStatePagerAdapter fragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private String eventId, descString;
    private ArrayList<EventEnrollInfo> enrollInfos = new ArrayList<EventEnrollInfo>();
    private MovementsLogoAdapter adapter;
    /**
     * Pictures from the detail reply: afterImgs decides whether the review page and tab exist, and
     * beforeImgs goes to the description page. Both stay null until the first reply.
     */
    private ArrayList<PictureInfo> beforeImgs, afterImgs;
    private EventsInfo eventsInfo;
    /**
     * Status code from the "tag" extra, 0 when absent. Values 1 to 4 change the header icon, the
     * right-hand button and what a tap on it does. Any other value leaves them as the layout has
     * them, with rightTv visible.
     */
    private int tagInt;
    /**
     * Share picture set by downLoad. It stays null until Glide delivers it, and sharing is skipped
     * while it is null.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_detail);
        tagInt = getIntent().getIntExtra("tag", 0);
        eventId = getIntent().getStringExtra("eventId");
        // Binding must come before initView, which writes to the bound fields. initView must come
        // before getEnrollList, whose reply uses the adapter created there.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        getEventsDetail();
        getEnrollList();
    }

    /**
     * Loads the logo again as a 100 by 100 bitmap, separate from the copy shown in logo, for the
     * share dialog. The result only lands in the field, and no view is updated.
     */
    private void downLoad(String url) {
        Glide.with(this).load(Utils.UrlWithHttp(url)).asBitmap().override(100, 100).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                bitmap = resource;
            }
        });
    }

    /**
     * Requests the event with form field eventId. On success it fills the header, starts the
     * bitmap download and builds the pager; on failure or rejection nothing changes.
     */
    private void getEventsDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEventsDetail, params, new LoginRequestCallback() {
            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSuccess(LoginResponse response) {
                // A reply that comes after the user left is dropped: image loads refuse a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                eventsInfo = response.responseData.events;
                Utils.LoadPicUrl(MovementsDetailActivity.this, eventsInfo.eventLogo, logo, "", "pic");
                downLoad(eventsInfo.eventLogo);
                title.setText(eventsInfo.eventName);
                // Only these three codes set a label; any other code leaves typeTv with its layout
                // text.
                if (eventsInfo.eventType.equals("11")) {
                    typeTv.setText("孕婴课堂");
                } else if (eventsInfo.eventType.equals("12")) {
                    typeTv.setText("亲子活动");
                } else if (eventsInfo.eventType.equals("31")) {
                    typeTv.setText("月嫂培训");
                }
                // Each stored time is divided by 1000 with integer division and passed as a
                // decimal string, e.g. 1500000000999 becomes "1500000000". The range is shown as
                // begin, a tilde, then end.
                startTime.setText(Utils.convertDate(eventsInfo.timeBegin / 1000L + "", "yyyy-MM-dd HH:mm") +
                        " ~ " + Utils.convertDate(eventsInfo.timeEnd / 1000L + "", "yyyy-MM-dd HH:mm"));
                joinEnd.setText(Utils.convertDate(eventsInfo.timeEnrollEnd / 1000L + "", "yyyy-MM-dd HH:mm"));
                // The four parts are joined with no separator; a null part would appear as the
                // text null.
                address.setText(eventsInfo.provinceName + eventsInfo.cityName + eventsInfo.areaName + eventsInfo.address);
                phone.setText(eventsInfo.eventInquiry);
                descString = eventsInfo.eventDesc;
                beforeImgs = response.responseData.beforePictureList;
                afterImgs = response.responseData.afterPictureList;
                // Hides the right-hand button once review pictures exist, whatever the tag.
                if (afterImgs != null && afterImgs.size() > 0) {
                    rightTv.setVisibility(View.GONE);
                }
                initFragment();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * Fetches the participant list for the same eventId. The reply uses adapter, which initView
     * has already created.
     */
    private void getEnrollList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEnrollList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                enrollInfos = response.responseData.eventEnrollList;
                // A null or empty list shows 0 and leaves the grid adapter with the list it
                // already had.
                if (enrollInfos != null && enrollInfos.size() > 0) {
                    number.setText(enrollInfos.size() + "");
                    adapter.setArrayList(enrollInfos);
                    adapter.notifyDataSetChanged();
                } else {
                    number.setText("0");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * Builds tabs and pages together so their order matches. With review pictures there are two
     * tabs, review at position 0 and description at 1, and the tab bar is shown. Without them only
     * the description page exists and the tab bar is hidden.
     */
    private void initFragment() {
        if (afterImgs != null && afterImgs.size() > 0) {
            tabLayout.addTab(tabLayout.newTab().setText("活动回顾"));
            MovementsSummaryFragment summaryFragment = new MovementsSummaryFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgs", afterImgs);
            summaryFragment.setArguments(bundle);
            fragmentList.add(summaryFragment);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.addTab(tabLayout.newTab().setText("活动说明"));
        MovementsRecommendFragment recommendFragment = new MovementsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", descString);
        bundle.putSerializable("imgs", beforeImgs);
        recommendFragment.setArguments(bundle);
        fragmentList.add(recommendFragment);
        // A new adapter is built over the shared list on each call. After a refresh, that list
        // holds only the pages added here.
        fragmentAdapter = new BaseStatePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Swipes move the selected tab, and the listener below turns tab taps into page changes
        // plus a height reset for that page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                viewPager.resetHeight(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initView() {
        mTitle.setText("活动详情");
        rightTv.setVisibility(View.VISIBLE);
        Utils.setImage(this, logo, 1.0, 0.4);
        switch (tagInt) {
            case 1:
                tag.setImageResource(R.mipmap.to_be_audited);
                joinLL.setVisibility(View.GONE);
                rightTv.setText("编辑");
                break;
            case 2:
                tag.setImageResource(R.mipmap.not_beginning);
                joinLL.setVisibility(View.VISIBLE);
                rightTv.setText("分享");
                break;
            case 3:
                tag.setImageResource(R.mipmap.have_in_hand);
                joinLL.setVisibility(View.VISIBLE);
                rightTv.setText("分享");
                break;
            case 4:
                tag.setImageResource(R.mipmap.finished);
                // On the call from onCreate afterImgs is still null, so this branch shows the
                // button. The detail reply hides it later when review pictures exist.
                if (afterImgs != null && afterImgs.size() > 0) {
                    rightTv.setVisibility(View.GONE);
                } else {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setText("总结");
                }
                break;
        }

        adapter = new MovementsLogoAdapter(this);
        peopleGrid.setAdapter(adapter);

        // A tap on any participant opens MovementsJoinActivity for this event; the tapped position
        // is not passed on.
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MovementsDetailActivity.this, MovementsJoinActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
            }
        });

        // Touching the empty part of the grid also opens the participant list
        peopleGrid.setOnTouchInvalidPositionListener(new GridViewClicked.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                Intent intent = new Intent();
                intent.setClass(MovementsDetailActivity.this, MovementsJoinActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * All three ids route here. For m_right_tv the action depends on tagInt: 1 opens
     * AddMovementsActivity in change mode, 2 or 3 share the event, 4 opens
     * MovementsSummarizedActivity, and any other value does nothing.
     */
    @OnClick({R.id.join_ll, R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                if (tagInt == 1) {
                    intent.setClass(this, AddMovementsActivity.class);
                    intent.putExtra("eventId", eventId);
                    intent.putExtra("isChange", true);
                    startActivity(intent);
                } else if (tagInt == 2 || tagInt == 3) {
                    // bitmap is set only by downLoad, which runs after eventsInfo is assigned, so
                    // a non-null bitmap also means eventsInfo is present. A tap before the image
                    // arrives does nothing.
                    if (bitmap != null) {
                        ShareDialog shareDialog = new ShareDialog(this);
                        shareDialog.setBitmap(bitmap);
                        shareDialog.setTitle("线下活动");
                        shareDialog.setContent(eventsInfo.eventName);
                        // The link carries the signed-in account's uniqueCode as fromunique, plus
                        // the eventId.
                        shareDialog.setUrl(Api.SHARE_URL + "activity_details?" + "fromunique=" +
                                AccountInfo.getInstance().loadAccount().uniqueCode + "&eventId=" + eventId);
                        shareDialog.show();
                        // The window animation and width are applied after show, and the width is
                        // set to the full default display width.
                        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                        lp.width = display.getWidth();
                        shareDialog.getWindow().setAttributes(lp);
                    }
                } else if (tagInt == 4) {
                    intent.setClass(this, MovementsSummarizedActivity.class);
                    intent.putExtra("eventId", eventId);
                    startActivity(intent);
                }
                break;
            case R.id.join_ll:
                intent.setClass(this, MovementsJoinActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only events typed "changeEvents" act; any other type is ignored.
     */
    @Subscribe
    public void onChanged(RefreshEvent refreshEvent) {
        if (refreshEvent.getType().equals("changeEvents")) {
            // Tabs, picture lists and pages are emptied before the new request so that
            // initFragment rebuilds them from scratch instead of appending to the old ones.
            tabLayout.removeAllTabs();
            if (beforeImgs != null) {
                beforeImgs.clear();
            }
            if (afterImgs != null) {
                afterImgs.clear();
            }
            fragmentList.clear();
            if (fragmentAdapter != null) {
                // The old adapter is told its list is now empty before the reply replaces it.
                fragmentAdapter.notifyDataSetChanged();
            }
            getEventsDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
