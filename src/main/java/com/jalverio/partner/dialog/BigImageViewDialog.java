/*
 * Shows one image loaded from a url, at full screen width, inside a themed dialog that closes when
 * its container is tapped. setUrl must be called before the dialog is first shown, because
 * onCreate builds the ImageView and starts loading the url.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalverio.partner.R;
import com.personal.baseutils.utils.Utils;

public class BigImageViewDialog extends Dialog {
    String url;

    Context context;

    public BigImageViewDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_big_image);
        LinearLayout mPicLL = (LinearLayout) findViewById(R.id.m_pic_ll);

        // The ImageView is built in code rather than taken from the layout, so its width can be
        // set to the screen width reported by Utils.getScreenW.
        ImageView iv = new ImageView(context);

        // 设置绘图视图参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        Utils.LoadPicUrl(context, url, iv, "", "pic");

        // adjustViewBounds lets the wrap-content height follow the image's aspect ratio at the
        // fixed width, and FIT_XY then fills that box.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setAdjustViewBounds(true);
        // 添加到线性布局中
        mPicLL.addView(iv);
        mPicLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
