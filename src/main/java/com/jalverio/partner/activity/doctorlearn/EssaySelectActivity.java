/*
 * Screen for picking articles to add to a project's learning plan. onCreate registers on EventBus,
 * binds the views, reads the projectId extra and fetches the article categories; each category
 * becomes one tab and one EssaySelectFragment page. The pages report each check and uncheck as a
 * LearnSelectEvent, which onSelectLearn gathers into articleHashMap and shows as a count on the
 * right-hand button. Tapping that button sends all collected ids, joined by dashes, to the server.
 * On success it posts a plan refresh event and finishes with result code 200; with nothing
 * selected it just finishes.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.BaseFragmentAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.LearnSelectEvent;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//选择文章
public class EssaySelectActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)

    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Comes from the "projectId" intent extra and is passed on to the search screen and to the
     * insert request.
     */
    private String projectId;

    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentAdapter adapter;
    /**
     * Replaced by the server's category list when the category request succeeds.
     */
    List<SearchInfo> items = new ArrayList<>();
    /**
     * Keys are the selected article ids across every tab. Values are always true and only the key
     * set is used, so a repeated "add" for the same id still counts once.
     */
    private HashMap<String, Boolean> articleHashMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_select);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Registration happens before any page fragment exists, so no selection event from the
        // pages is missed; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        projectId = getIntent().getStringExtra("projectId");
        mTitleTv.setText("添加内容");
        mSearchIv.setImageResource(R.mipmap.search_gray);
        mSearchIv.setVisibility(View.VISIBLE);
        // The count starts at zero and is rewritten by onSelectLearn after every selection event.
        mRightTv.setText("确定(0)");
        mRightTv.setVisibility(View.VISIBLE);

        getCategoryTab();
    }

    @OnClick({R.id.m_right_tv, R.id.m_search_iv, R.id.m_back_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // The three bound views share this handler; the Intent is built up front but only the
        // search branch uses it.
        switch (view.getId()) {
            case R.id.m_back_iv:

                finish();
                break;
            case R.id.m_search_iv:

                intent.setClass(this, SearchEssayActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            case R.id.m_right_tv:

                insertLearnContent();
                break;

        }
    }

    //获取文章标签
    private void getCategoryTab() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.articleLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // The loop below adds a fragment and a tab in the same order, so tab i and page i
                // belong to the same category.
                items = response.responseData.categoryArticleList;

                for (int i = 0; i < items.size(); i++) {
                    // Each page receives only its category's LabelId and loads its own articles.
                    fragments.add(EssaySelectFragment.getIntance(items.get(i).LabelId));
                    tabLayout.addTab(tabLayout.newTab().setText(items.get(i).LabelName));
                }

                adapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                        fragments);
                viewPager.setAdapter(adapter);
                // These two listeners keep the pager and the tabs in step both ways: a swipe
                // selects the matching tab, and a tab tap jumps the pager to that page without a
                // smooth scroll.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition(), false);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure callbacks report through CommonUtils, and no tabs or pages are
                // created.
                CommonUtils.onFailure(EssaySelectActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(EssaySelectActivity.this, code + "", msg);
            }
        });
    }

    //添加学习任务
    private void insertLearnContent() {

        String articleIdStr = "";
        // Example: selected ids a1 and b2 build "a1-b2-", and the step below cuts the trailing
        // dash to give "a1-b2". HashMap iteration order is unspecified, so ids are not sent in the
        // order they were picked.
        for (Map.Entry<String, Boolean> entry : articleHashMap.entrySet()) {
            articleIdStr += entry.getKey() + "-";
        }

        // The string is empty only when no article is selected; then the screen closes without
        // sending a request.
        if (!TextUtils.isEmpty(articleIdStr)) {
            articleIdStr = articleIdStr.substring(0, articleIdStr.length() - 1);
        } else {
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("articleIdStr", articleIdStr);
        // The user id is taken from the locally stored account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.insertLearnContent, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // Other EventBus subscribers receive "PlanRefresh" so they can reload the plan.
                // setResult(200) lets a caller that used startActivityForResult react before this
                // screen finishes.
                EventBus.getDefault().post(new RefreshEvent("PlanRefresh"));
                ToastUtil.show(EssaySelectActivity.this, response.message);
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(EssaySelectActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(EssaySelectActivity.this, code + "", msg);
            }
        });
    }


    @Subscribe
    public void onSelectLearn(LearnSelectEvent event) {

        // Removing an id that is absent changes nothing, so the label always shows the number of
        // distinct selected ids. Any type other than "add" or "delete" leaves the map unchanged
        // but still rewrites the label.
        if (event.getType().equals("add")) {
            articleHashMap.put(event.getId(), true);
        } else if (event.getType().equals("delete")) {
            articleHashMap.remove(event.getId());
        }
        mRightTv.setText("确定(" + articleHashMap.size() + ")");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
