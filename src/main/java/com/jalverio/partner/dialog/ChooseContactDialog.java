/*
 * Shows a small popup menu of four entries and forwards a tap on each one to the matching method
 * of an OnSelectClickListener. The constructor inflates the layout and sizes the popup to its
 * content with a fully transparent background. It also registers the popup itself as the click
 * handler of every entry, and onClick then dispatches on the tapped view's id.
 */
package com.jalverio.partner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalverio.partner.R;

public class ChooseContactDialog extends PopupWindow implements View.OnClickListener {

    LinearLayout mAddFriend;
    LinearLayout mFriendList;
    LinearLayout mGroupList;
    LinearLayout mMyDetail;
    Context context;

    public void setListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * May stay null; each case in onClick checks it, so taps before setListener do nothing.
     */
    OnSelectClickListener listener;

    public ChooseContactDialog(Context context) {
        super(context);
        this.context = context;

        View view = View.inflate(context, R.layout.dialog_select_contact, null);
        mAddFriend = (LinearLayout) view.findViewById(R.id.m_add_friend_tv);
        mFriendList = (LinearLayout) view.findViewById(R.id.m_friend_tv);
        mGroupList = (LinearLayout) view.findViewById(R.id.m_group_tv);
        mMyDetail = (LinearLayout) view.findViewById(R.id.m_my_tv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        mAddFriend.setOnClickListener(this);
        mFriendList.setOnClickListener(this);
        mGroupList.setOnClickListener(this);
        mMyDetail.setOnClickListener(this);
    }

    /**
     * The popup does not close itself on a tap; dismissing after a choice is left to the listener
     * or the caller.
     */
    @Override
    public void onClick(View view) {
        //点击布局，回调相应方法
        switch (view.getId()) {
            case R.id.m_add_friend_tv:
                if (null != listener) {
                    listener.onAddClick();
                }
                break;
            case R.id.m_friend_tv:
                if (null != listener) {
                    listener.onFriendClick();
                }
                break;
            case R.id.m_group_tv:
                if (null != listener) {
                    listener.onGroupClick();
                }
                break;
            case R.id.m_my_tv:
                if (null != listener) {
                    listener.onMyClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each method matches one entry id, as mapped in onClick.
     */
    public interface OnSelectClickListener {
        void onAddClick();

        void onFriendClick();

        void onGroupClick();

        void onMyClick();
    }
}
