/*
 * Shows a full-screen popup with one wheel for picking a label from a fixed list of eleven
 * entries, and reports the picked label and its index to a listener when confirm is tapped. The
 * constructor fills the list, binds the layout and defaults the pick to index 0. setChangeSize
 * must then install the wheel's adapter, since both wheel listeners read it. Wheel changes update
 * the shared pick fields and enlarge the centered item's text, and confirm hands those fields to
 * the listener before dismissing.
 */
package com.jalverio.partner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.wheelview.OnWheelChangedListener;
import com.personal.baseutils.widget.wheelview.OnWheelScrollListener;
import com.personal.baseutils.widget.wheelview.WheelView;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

public class ChooseDoctorLevelDialog extends PopupWindow {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.first_wv)
    WheelView firstWv;
    @BindView(R.id.second_wv)
    WheelView secondWv;
    @BindView(R.id.third_wv)
    WheelView thirdWv;

    private OnDoctorLevelListener listener;

    private String providerId;
    private List<String> doctorInfos = new ArrayList<>();
    private CalendarTextAdapter textAdapter;
    /**
     * Text sizes for the centered item and for all others; both are also passed to the adapter.
     */
    private int maxTextSize = 24;
    private int minTextSize = 14;
    /**
     * Index of the current pick; it seeds the adapter's starting item and is reported on confirm.
     */
    private int priviceIndex = 0;
    private Context context;
    private String doctorLevel;

    public ChooseDoctorLevelDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_wheel, null);
        // Binding has to come before the title and wheels are touched below, as they are null
        // until then.
        ButterKnife.bind(this, view);
        doctorInfos.add("医生");
        doctorInfos.add("药店店长或店员");
        doctorInfos.add("护士长");
        doctorInfos.add("认知康复训练师");
        doctorInfos.add("营养师");
        doctorInfos.add("心里咨询师");
        doctorInfos.add("护理员");
        doctorInfos.add("护士");
        doctorInfos.add("中国蓝领");
        doctorInfos.add("其他");
        doctorInfos.add("康护师");
        mTitleTv.setText("选择职业类型");
        // Only the first wheel is used; the other two stay hidden.
        firstWv.setVisibility(View.VISIBLE);
        secondWv.setVisibility(View.GONE);
        thirdWv.setVisibility(View.GONE);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // The list was just filled, so this sets the default pick to the first label with index 0,
        // which is what confirm reports if the wheel never moves.
        if (doctorInfos != null && doctorInfos.size() > 0) {
            doctorLevel = doctorInfos.get(0);
            priviceIndex = 0;
        }

        // 添加change事件
        firstWv.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) textAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, textAdapter);
                priviceIndex = wheel.getCurrentItem();
                // The label comes from newValue, while the index comes from the wheel's current
                // item.
                doctorLevel = doctorInfos.get(newValue);
            }
        });
        // 添加滚动事件
        firstWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-applies the text sizes once the scroll settles.
                priviceIndex = wheel.getCurrentItem();
                String currentText = (String) textAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, textAdapter);
            }
        });
    }

    public void setListener(OnDoctorLevelListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_myinfo_cancel, R.id.btn_myinfo_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes without calling the listener.
            case R.id.btn_myinfo_cancel:
                dismiss();
                break;
            // Confirm reports the current pick before dismissing; with no listener set it only
            // dismisses.
            case R.id.btn_myinfo_sure:
                if (listener != null) {
                    listener.onClick(doctorLevel, priviceIndex);
                }
                dismiss();
                break;
        }
    }

    public void setChangeSize(String text) {
        // The adapter starts on the current pick and shares doctorInfos with the dialog; calling
        // this again replaces the adapter.
        textAdapter = new CalendarTextAdapter(context, doctorInfos, priviceIndex, maxTextSize, minTextSize);
        firstWv.setVisibleItems(5);
        firstWv.setViewAdapter(textAdapter);
        // With an empty text no item is resized here.
        if (!TextUtils.isEmpty(text)) {
            setTextviewSize(text, textAdapter);
        }
    }

    /**
     * 显示滚轮选中效果
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Walks the views the adapter holds and matches them by whole text, not by position. With
        // the wheel on index 2, only the view showing the label at index 2 gets size 24 and every
        // other view gets 14. Equal labels would both be enlarged.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);// 设置最大的字体
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Wheel adapter that draws each label from the shared list into the tempValue text view of the
     * item layout.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter1 {

        List<String> list;

        protected CalendarTextAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            // Tells the base adapter which text view inside each item receives the label.
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending the empty string turns the entry into a String, giving "null" for a null
            // entry.
            return list.get(index) + "";
        }
    }


    /**
     * Receives the chosen label and its position in the list.
     */
    public interface OnDoctorLevelListener {
        void onClick(String doctorLevel, int index);
    }
}
