package com.jalverio.partner.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalverio.partner.R;

/**
 * The store's city chooser: province and city wheels under a "当前定位" row. Tapping that row
 * asks the caller to go back to the located city (onRestart).
 */
public class ShopSelectCityDialog extends ChooseCityDialog {
    private TextView mLocalTv;

    public ShopSelectCityDialog(Context context) {
        super(context, R.layout.dialog_shop_select_city);
        mTitleTv.setText("选择城市");
        setIsHideArea(true);
        mLocalTv = (TextView) getContentView().findViewById(R.id.m_local_tv);
        mLocalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof OnAddressListener) {
                    ((OnAddressListener) listener).onRestart();
                }
                dismiss();
            }
        });
    }

    public void setLocal(String local) {
        mLocalTv.setText("当前定位：" + local);
    }

    public interface OnAddressListener extends ChooseCityDialog.OnAddressListener {
        void onRestart();
    }
}
