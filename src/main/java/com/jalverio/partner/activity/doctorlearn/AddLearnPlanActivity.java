/*
 * Lets the user name a monthly learning plan and pick its month, then creates the plan on the
 * server and opens AddLearnEssayActivity with the returned projectId. initView sets the default
 * month to the current one and wires the month dialog, which overwrites selectTime. The next
 * button checks the inputs and then either reuses the last created project when name and month are
 * unchanged, or sends insertLearnProject. saveName, saveTime and projectId are shared between the
 * click handler and the request callback, and isTouch blocks a second request while one is
 * pending.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ChooseDataDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

/**
 * 新建学习计划
 */

public class AddLearnPlanActivity extends BaseActivity{

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.name)
    EditText name;

    /**
     * Month sent to the server, always the first of a month in the form yyyy-MM-01.
     */
    private String selectTime;
    private ChooseDataDialog dataDialog;
    /**
     * Name, month and id of the last plan the server created, used to skip a second create when
     * the user comes back and presses next without edits.
     */
    private String saveName,saveTime,projectId;
    /**
     * Stays false while an insert request is in flight, and every callback sets it back to true.
     */
    private boolean isTouch = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must come before initView because initView writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }



    private void initView() {
        mTitleTv.setText("新建计划");
        dataDialog = new ChooseDataDialog(this);
        dataDialog.setFive(true);
        dataDialog.setIssetdata(true);
        dataDialog.setHideDay(true);
        dataDialog.setTitle("选择月份");
        // The clock is turned into whole seconds as a string for Utils.convertDate. The label
        // shows year/month, while selectTime takes year-month and appends -01.
        time.setText(Utils.convertDate(System.currentTimeMillis()/1000+"","yyyy/MM"));
        selectTime = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM") + "-01";
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // Each pick from the dialog replaces both the request value and the label, with
                // the day fixed to 01.
                selectTime = year+"-"+month+"-01";
                time.setText(year+"/"+month);
            }
        });

    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn,R.id.time})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_btn:
                if (TextUtils.isEmpty(selectTime)){
                    ToastUtil.show(this,"请选择日期");
                    break;
                }
                if (TextUtils.isEmpty(name.getText().toString())){
                    ToastUtil.show(this,"请输入计划名称");
                    break;
                }

                // saveTime and saveName are only set after a successful create. When both still
                // match the current input, the existing projectId is reused and no new plan is
                // posted.
                if (!TextUtils.isEmpty(saveTime)&&!TextUtils.isEmpty(saveName)&&saveName.equals(name.getText().toString())&&saveTime.equals(selectTime)){
                    //没有改动
                    intent.setClass(this,AddLearnEssayActivity.class);
                    intent.putExtra("projectId",projectId);
                    startActivity(intent);
                    break;
                }

                // While a request is pending, further presses on next are ignored.
                if (isTouch){
                    isTouch = false;
                    insertLearnProject();
                }

                break;
            case R.id.time:
                dataDialog.showAsDropDown(mBackgroudLl);
                break;
        }
    }

    private void insertLearnProject() {
        // Name and month are captured when the request starts, so edits made during the request do
        // not change what is recorded as saved.
        final String sentName = name.getText().toString();
        final String sentTime = selectTime;
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectName",sentName);
        params.addFormDataPart("projectMonth",sentTime);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.insertLearnProject, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isTouch = true;
                saveName = sentName;
                saveTime = sentTime;
                // This id is what later unchanged presses of next reuse.
                projectId = response.responseData.learnProject.projectId;
                Intent intent = new Intent();
                intent.setClass(AddLearnPlanActivity.this,AddLearnEssayActivity.class);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Resetting the flag on failure lets the user try again, and the saved values stay
                // untouched so the next press sends a new request.
                isTouch = true;
                CommonUtils.onFailure(AddLearnPlanActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // The server-side error path also clears the guard and reports through the same
                // CommonUtils.onFailure handler.
                isTouch = true;
                CommonUtils.onFailure(AddLearnPlanActivity.this, code, msg);
            }
        });
    }
}
