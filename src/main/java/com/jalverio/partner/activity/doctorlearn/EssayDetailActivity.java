/*
 * Shows one article with its text, images and videos, and lets the user read and post star-rated
 * comments in a slide-up panel. onCreate reads the article and project ids from the intent and
 * binds the views. initView then sets up the star bar, the comment box and the keyboard listener,
 * and getDetail and getLearnReviewList fetch the article and its comments. getDetail builds the
 * article body at runtime, adding one view per content entry to the content layout. Sending from
 * the keyboard calls insertLearnReview, whose success opens the panel, resets the input and
 * reloads the list.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.EssayEvaluationAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.StarBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LearnReviewInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.KeyboardListenRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 文章详情界面
 */

public class EssayDetailActivity extends BaseActivity {
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.writer)
    TextView writer;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.m_relative)
    KeyboardListenRelativeLayout mRelative;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.m_star_bar)
    StarBar mStarBar;
    @BindView(R.id.evaluation)
    FrameLayout evaluation;
    @BindView(R.id.m_show_ll)
    LinearLayout mShowLl;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private EssayEvaluationAdapter essayEvaluationAdapter;
    //用于显示与隐藏评论布局
    private boolean isShowListView = false;
    //评分
    private int scores = 0;
    //文章Id
    private String articleId;
    //项目id
    private String projectId;
    //评论list
    private List<LearnReviewInfo> reviewInfos = new ArrayList<>();
    //文章详情Bean
    private SearchInfo searchInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE resizes the window when the soft keyboard opens instead of letting it
        // cover the layout, and STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_essay_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Both ids are read here, before the requests below that send them.
        articleId = getIntent().getStringExtra("articleId");
        projectId = getIntent().getStringExtra("projectId");

        // Binding must follow setContentView, because views are looked up in the inflated layout.
        // It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        getDetail();
        getLearnReviewList();
    }

    /**
     * 初始化控件方法
     */
    private void initView() {
        mStatusView.setVisibility(View.GONE);
        mTitleTv.setText("详情");

        essayEvaluationAdapter = new EssayEvaluationAdapter(this);
        listView.setAdapter(essayEvaluationAdapter);
        mStarBar.setIntegerMark(true);
        mStarBar.setStarMark(0);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The float mark is cast, which truncates toward zero, so a mark of 3.0 stores 3.
                // scores stays 0 until a star is chosen.
                scores = (int) mark;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty box shows the evaluation button and hides the star bar, and typing
                // swaps them, so a rating can be picked only while a comment is being written.
                // Clearing the box after a post switches them back through this same path.
                if (TextUtils.isEmpty(charSequence)) {
                    evaluation.setVisibility(View.VISIBLE);
                    mStarBar.setVisibility(View.GONE);
                } else {
                    evaluation.setVisibility(View.GONE);
                    mStarBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled; an empty box gives a toast and sends
                // no request.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastUtil.show(EssayDetailActivity.this, "请输入评论内容");
                    } else {
                        insertLearnReview();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        mRelative.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    // 软键盘显示
                    case -3:
                        Log.e("###########", "软键盘显示");
                        break;
                    // 软键盘隐藏
                    case -2:
                        Log.e("###########", "软键盘隐藏");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.evaluation, R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluation:
                // The evaluation button toggles the panel by the flag, while the back paths check
                // mShowLl's visibility. Every place in this class that changes that visibility
                // also sets the flag to match, so the two agree. Hiding plays the slide-down
                // animation and showing plays the bottom-to-top one.
                if (isShowListView) {
                    isShowListView = false;
                    mShowLl.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(EssayDetailActivity.this, R.anim.anim_translate_down);
                    mShowLl.setAnimation(animation);
                    animation.start();
                } else {
                    isShowListView = true;
                    mShowLl.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(EssayDetailActivity.this, R.anim.anim_translate_bottom_to_top);
                    mShowLl.setAnimation(animation);
                    animation.start();
                }
                break;
            case R.id.m_back_iv:
                // Back closes an open comment panel first and finishes the activity only when the
                // panel is already hidden.
                if (mShowLl.getVisibility() == View.VISIBLE) {
                    isShowListView = false;
                    mShowLl.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(EssayDetailActivity.this, R.anim.anim_translate_down);
                    mShowLl.setAnimation(animation);
                    animation.start();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 获取文章详情
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("articleId", articleId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.articleDetail, params, new LoginRequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(LoginResponse response) {
                // The header fields are filled first, then one view per content entry is appended
                // to content in list order.
                searchInfo = response.responseData.articles;
                title.setText(searchInfo.title);
                time.setText(searchInfo.timeCreate);
                writer.setText("作者：" + searchInfo.writer);

                for (int i = 0; i < searchInfo.articlesDescList.size(); i++) {

                    // The branches are tried in order, and only the first match adds a view. An
                    // image needs descImg with no descVideo; otherwise any descText wins;
                    // otherwise descVideo becomes a player. An entry with descImg "a", descVideo
                    // "v" and descText "t" fails the first test, passes the second and shows only
                    // text. An entry with only descImg and descVideo becomes a player that uses
                    // the image as its thumbnail. An entry with all three empty adds nothing.
                    if (!TextUtils.isEmpty(searchInfo.articlesDescList.get(i).descImg) && TextUtils.isEmpty(searchInfo.articlesDescList.get(i).descVideo)) {
                        //图片
                        ImageView imageView = new ImageView(EssayDetailActivity.this);
                        Utils.LoadPicUrl(EssayDetailActivity.this, searchInfo.articlesDescList.get(i).descImg, imageView, "", "pic");
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // adjustViewBounds lets the wrap_content height follow the image's aspect
                        // ratio across the full width.
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        content.addView(imageView);
                    } else if (!TextUtils.isEmpty(searchInfo.articlesDescList.get(i).descText)) {
                        //文字
                        TextView textView = new TextView(EssayDetailActivity.this);
                        textView.setText(searchInfo.articlesDescList.get(i).descText);
                        textView.setTextColor(getResources().getColor(R.color.title_color));
                        // setTextSize(float) takes sp; setLineSpacing adds 10 pixels of extra
                        // space per line with a multiplier of 1.
                        textView.setTextSize(14);
                        textView.setLineSpacing(10, 1);
                        textView.setPadding(Utils.dip2px(EssayDetailActivity.this, 15), Utils.dip2px(EssayDetailActivity.this, 15),
                                Utils.dip2px(EssayDetailActivity.this, 15), Utils.dip2px(EssayDetailActivity.this, 15));
                        content.addView(textView);
                    } else if (!TextUtils.isEmpty(searchInfo.articlesDescList.get(i).descVideo)) {
                        //视频
                        JCVideoPlayerStandard playerSimple = new JCVideoPlayerStandard(EssayDetailActivity.this);
                        // The player is a fixed 180dp high with 10dp margins on every side, each
                        // converted to pixels for the screen's density.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(EssayDetailActivity.this, 180));
                        layoutParams.setMargins(Utils.dip2px(EssayDetailActivity.this, 10), Utils.dip2px(EssayDetailActivity.this, 10),
                                Utils.dip2px(EssayDetailActivity.this, 10), Utils.dip2px(EssayDetailActivity.this, 10));
                        playerSimple.setLayoutParams(layoutParams);
                        playerSimple.setUp(searchInfo.articlesDescList.get(i).descVideo, 0, "");
                        playerSimple.titleTextView.setText("");
                        if (!TextUtils.isEmpty(searchInfo.articlesDescList.get(i).descImg)) {
                            Utils.LoadPicUrl(EssayDetailActivity.this, searchInfo.articlesDescList.get(i).descImg, playerSimple.thumbImageView, "", "pic");
                        }
                        content.addView(playerSimple);
                    }
                    scrollView.smoothScrollTo(0, 0);
                }
            }

            // Neither failure callback does anything, so a failed load shows no message.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 获取文章评论集合
     */
    private void getLearnReviewList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("articleId", articleId);
        // userId is added only when an account id is present; the request is still made without
        // one.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getLearnReviewList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                number.setText(response.responseData.reviewCountSum);
                reviewInfos.clear();
                // The field is replaced by the response list, and that same list object is passed
                // to the adapter.
                reviewInfos = response.responseData.learnreViewList;
                essayEvaluationAdapter.setReviewInfos(reviewInfos);
                essayEvaluationAdapter.notifyDataSetChanged();
                // Set after the data arrives; from then on the list shows nullView whenever the
                // adapter is empty.
                listView.setEmptyView(nullView);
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
     * 插入文章评论
     */
    private void insertLearnReview() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("articleId", articleId);
        // Without an account id, neither doctorId nor userId is sent. When one is present, both
        // carry the same id from the loaded account.
        if(CommonUtils.haveUserId()){
            params.addFormDataPart("doctorId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("content", editText.getText().toString());
        // scores is 0 when no star was chosen, because it starts at 0 and is reset after each
        // post.
        params.addFormDataPart("scores", scores);
        params.addFormDataPart("appId", Api.appid);
        HttpRequestUtil.httpRequest(1, Api.insertLearnReview, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Opens the panel so the new comment can be seen, and keeps isShowListView in step
                // with it.
                if (mShowLl.getVisibility() == View.GONE) {
                    isShowListView = true;
                    mShowLl.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(EssayDetailActivity.this, R.anim.anim_translate_bottom_to_top);
                    mShowLl.setAnimation(animation);
                    animation.start();
                }
                // Clearing the text fires the watcher, which hides the star bar and shows the
                // evaluation button again. The star mark and scores are reset so the next comment
                // starts unrated. The list is then fetched again to include the new comment.
                editText.setText("");
                mStarBar.setStarMark(0);
                scores = 0;
                getLearnReviewList();
            }

            // On failure nothing changes, so the typed comment and rating stay for another send.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The video player handles the back key first. Only when its backPress returns false does
        // this close an open comment panel, or finish the activity if the panel is already hidden;
        // super.onBackPressed is never called.
        if (!JCVideoPlayer.backPress()) {
            if (mShowLl.getVisibility() == View.VISIBLE) {
                isShowListView = false;
                mShowLl.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(EssayDetailActivity.this, R.anim.anim_translate_down);
                mShowLl.setAnimation(animation);
                animation.start();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player so that video playback stops when the screen is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 设置服务器返回的string宽高
     */
    public static String getNewContent(String htmltext) {
        // Parses the HTML with Jsoup, sets width "100%" and height "auto" on every img element,
        // then serializes the whole document again. Jsoup.parse wraps input in html, head and body
        // tags, so even a fragment comes back as a full document. Any exception returns the input
        // unchanged.
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            htmltext = doc.toString();
        } catch (Exception e) {
        }
        return htmltext;
    }
}
