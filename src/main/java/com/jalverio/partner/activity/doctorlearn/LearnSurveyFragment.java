/*
 * Overview tab of a learning project. getInstance packs the project id, status and title into
 * arguments, onCreate reads them back, and onCreateView inflates the layout, binds views and
 * starts one summary request. The success callback fills in the average study time and the viewed
 * and total student counts from the response. Tapping the see row opens RankingDetailActivity for
 * the same project with the same title.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProjectAbstractInfo;

/**
 * 描述：概况
 */
public class LearnSurveyFragment extends Fragment {

    @BindView(R.id.see)
    LinearLayout see;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.join_tv)
    TextView joinTv;
    @BindView(R.id.doctor_number)
    TextView doctorNumber;
    @BindView(R.id.doctor_view_number)
    TextView doctorViewNumber;

    private String projectId;
    private String status;
    private ProjectAbstractInfo info;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without getInstance; the three
        // fields then stay null.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            status = getArguments().getString("status");
            title = getArguments().getString("title");
        }
    }

    /**
     * Values go into the arguments Bundle, not plain fields, because the system restores arguments
     * when it recreates the fragment.
     */
    public static LearnSurveyFragment getInstance(String id, String status, String title) {
        LearnSurveyFragment surveyFragment = new LearnSurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", id);
        bundle.putString("status", status);
        bundle.putString("title", title);
        surveyFragment.setArguments(bundle);
        return surveyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_learn_survey, null);
        ButterKnife.bind(this, view);
        // The request starts only after binding, because its callback writes into the bound text
        // views.
        getDetail();
        return view;
    }

    @OnClick({R.id.see})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.see:
                // RankingDetailActivity reads these extras under the same keys, "projectId" and
                // "title".
                intent.setClass(getActivity(), RankingDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
        }
    }

    private void getDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("projectId", projectId);
        // userId is added only when an account id exists; projectId is always added.
        if (CommonUtils.haveUserId()) {
            requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }

        HttpRequestUtil.httpRequest(1, Api.getLearnProjectAbstract, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The summary is kept in info, and the lines below read every displayed value from
                // it.
                info = response.responseData.projectAbstract;

                // avgSeconds arrives as a string of seconds. An empty or null value shows "0分钟".
                if (TextUtils.isEmpty(info.avgSeconds)) {
                    time.setText("0分钟");
                } else {
                    // Seconds are rounded up to whole minutes. For example, "125" gives 125/60 ≈
                    // 2.08, which ceil turns into 3 and shows as "3分钟"; "60" gives exactly 1.
                    time.setText((int) Math.ceil(Double.parseDouble(info.avgSeconds) / 60) + "分钟");
                }

                // Shows viewed over total students; for example, 12 viewers of 40 gives "12/40".
                joinTv.setText(info.doctorViewCount + "/" + info.doctorCount);
                doctorNumber.setText(info.doctorCount + "总学员");
                doctorViewNumber.setText(info.doctorViewCount + "参与学员");
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
