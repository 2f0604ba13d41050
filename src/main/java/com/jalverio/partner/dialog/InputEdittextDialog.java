/*
 * Dialog with a title, an editable message and two buttons, whose texts are set through setters
 * before the dialog is first shown. onCreate copies titleString and messageString into the views,
 * so setters called after that do not change what is displayed. Each button runs its optional
 * listener and then dismisses the dialog. getMessageString reads the edited text back from the
 * EditText.
 */
package com.jalverio.partner.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.utils.Utils;

@SuppressLint("WrongConstant")
public class InputEdittextDialog extends Dialog {
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private TextView title,positive,negative;
    private EditText message;
    private Context context;
    private String titleString,messageString;
    public InputEdittextDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context=context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_edittext);
        // The width is the screen width less 60 pixels, so a 1080-pixel-wide screen gives 1020; -2
        // is WRAP_CONTENT for the height.
        getWindow().setLayout(Utils.getScreenW(context)-60, -2);
        title=(TextView)findViewById(R.id.title);
        title.setText(titleString);
        negative=(TextView) findViewById(R.id.negative);
        positive=(TextView) findViewById(R.id.positive);
        message=(EditText) findViewById(R.id.message);
        message.setText(messageString);
        positive.setText("取消");
        negative.setText("确定");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read the edited text through
                // getMessageString.
                if(positiveListener != null){
                    positiveListener.onClick(v);
                }
                InputEdittextDialog.this.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(negativeListener != null){
                    negativeListener.onClick(v);
                }
               InputEdittextDialog.this.dismiss();
            }
        });

    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
    public void setTitleString(String titleString){
        this.titleString=titleString;
    }
    public void setMessageString(String messageString){
        this.messageString=messageString;
    }
    /**
     * Returns the live EditText contents rather than messageString. It needs onCreate to have run,
     * because message is only looked up there.
     */
    public String getMessageString(){
        return message.getText().toString();
    }
}
