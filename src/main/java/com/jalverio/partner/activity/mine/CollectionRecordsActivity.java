/*
 * Shows two tabs in a pager that starts at the tab given by the "index" extra: CollectionFragment
 * at position 0 and BrowseRecordsFragment at position 1. The top-right icon and text act as one
 * delete control whose meaning depends on the current tab. On tab 0 it confirms and then sends a
 * delete-all request; on tab 1 it toggles a select mode by posting RefreshEvents to the fragments.
 * RefreshEvents posted back show or hide the icon, and index, isSure and isShow carry that state
 * across page changes. The activity registers on EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.jalverio.partner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.FragmentAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.MyViewPager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionRecordsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;

    /**
     * Tab labels. They are filled in the same order as fragmentList in initView and handed to
     * FragmentAdapter together, so the two lists must stay aligned.
     */
    List<String> titles = new ArrayList<>();
    FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * True while tab 1 is in select mode, that is, after deleteSelectRecords is posted and before
     * the matching deleteSelectRecordsSure.
     */
    private boolean isSure = false;
    /**
     * Current page position, 0 or 1. It is set from the intent extra and then by onPageSelected,
     * and onViewClicked uses it to decide what the delete control does.
     */
    private int index;
    /**
     * Whether tab 0 should show the delete icon, as last reported by a RefreshEvent.
     * onPageSelected reapplies it each time tab 0 is selected.
     */
    private boolean isShow = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_records);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Registered after binding, so onDeleteView never runs against an unbound mRightIv;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe
    public void onDeleteView(RefreshEvent event){
        if (event.getType().equals("refreshShow")){
            isShow = true;
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setEnabled(true);
        }else if (event.getType().equals("refreshUnShow")){
            if (index == 1){

            }else {
                isShow = false;
                mRightIv.setVisibility(View.GONE);
                mRightIv.setEnabled(false);
            }
        }
    }

    private void initView() {
        // Falls back to 0 when the extra is absent.
        index = getIntent().getIntExtra("index", 0);
        mTitleTv.setText("收藏与足迹");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_gray);
        // The done text appears only when tab 1 enters select mode. Until then its visibility
        // comes from the layout.
        mRightTv.setText("完成");
        mRightTv.setTextColor(getResources().getColor(R.color.red));
        titles.add("收藏");
        titles.add("足迹");
        // This order fixes the positions tested by index, onPageSelected and onViewClicked: 0 is
        // CollectionFragment and 1 is BrowseRecordsFragment.
        fragmentList.add(new CollectionFragment());
        fragmentList.add(new BrowseRecordsFragment());
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        //禁止左右滑动
        viewPager.setNoScroll(true);
        viewPager.setAdapter(fragmentAdapter);
        //设置当前显示标签页
        viewPager.setCurrentItem(index);

        //设置ViewPager缓存的Fragment数量，默认的Fragment初始化后会被销毁，这样做可以提高用户切换Fragment时的体验，当然这也会增加内存消耗。
        viewPager.setOffscreenPageLimit(2);
        //给ViewPager关联上TableLayout
        tabLayout.setupWithViewPager(viewPager);

        // Keeps index in step with the visible tab and rebuilds the state of the top-right control
        // each time a page is selected. The scroll callbacks have no work to do.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Leaving the page also takes tab 1 out of select mode, so the done text never
                // shows on tab 0.
                if (isSure) {
                    EventBus.getDefault().post(new RefreshEvent("deleteSelectRecordsSure"));
                    isSure = false;
                    mRightTv.setVisibility(View.GONE);
                }
                // Tab 0 follows isShow, while tab 1 always shows the icon. Example: on tab 0 after
                // refreshUnShow, isShow is false, so switching to tab 1 shows the icon and
                // switching back hides it again.
                switch (position) {
                    case 0:
                        if (isShow){
                            mRightIv.setVisibility(View.VISIBLE);
                            mRightIv.setEnabled(true);
                        }else {
                            mRightIv.setVisibility(View.GONE);
                            mRightIv.setEnabled(false);
                        }
                        break;
                    case 1:
                        mRightIv.setVisibility(View.VISIBLE);
                        mRightIv.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.m_back_iv,R.id.m_right_iv,R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
            case R.id.m_right_tv:

                // On tab 0 the control asks for confirmation first. The delete request starts only
                // from the positive button; the negative button just closes the dialog.
                if (index == 0) {
                    mRightIv.setVisibility(View.VISIBLE);
                    mRightTv.setVisibility(View.GONE);
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setCaption("提示");
                    confirmDialog.setMessage("确认删除所有收藏?");
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCollectionDelete();
                        }
                    });
                    confirmDialog.show();
                } else if (index == 1) {
                    // Tab 1 toggles select mode. The first tap posts deleteSelectRecords and swaps
                    // the icon for the done text; the next tap posts deleteSelectRecordsSure and
                    // swaps them back. The icon and the text both reach this branch, so either one
                    // acts as the toggle.
                    if (isSure){
                        EventBus.getDefault().post(new RefreshEvent("deleteSelectRecordsSure"));
                        isSure =false;
                        mRightIv.setVisibility(View.VISIBLE);
                        mRightTv.setVisibility(View.GONE);
                    }else {
                        EventBus.getDefault().post(new RefreshEvent("deleteSelectRecords"));
                        isSure = true;
                        mRightIv.setVisibility(View.GONE);
                        mRightTv.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    /**
     * Posts appid and the stored userId as form fields. On success it posts a delete RefreshEvent
     * so listeners can reload; when the server refuses, CommonUtils.onFailure handles the code and
     * message.
     */
    private void requestCollectionDelete() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.orderDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionRecordsActivity.this, "收藏商品删除成功!");
                EventBus.getDefault().post(new RefreshEvent("delete"));
            }

            @Override
            public void onDefeat(String failCode, String message) {
                CommonUtils.onFailure(CollectionRecordsActivity.this, failCode, message);
            }

            @Override
            public void onFailure(int errorType, String message) {

            }
        });
    }

    private void requestDelete() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id", "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionRecordsActivity.this, "我的足迹删除成功!");
                EventBus.getDefault().post(new RefreshEvent("deleteRecords"));
            }

            @Override
            public void onDefeat(String failCode, String message) {
                CommonUtils.onFailure(CollectionRecordsActivity.this, failCode, message);
            }

            @Override
            public void onFailure(int errorType, String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this finished activity and from calling
        // onDeleteView on its views.
        EventBus.getDefault().unregister(this);
    }
}
