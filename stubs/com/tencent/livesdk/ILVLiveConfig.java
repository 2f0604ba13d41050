// Stands in for the Tencent iLive SDK 1.x (livesdk).
package com.tencent.livesdk;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

public class ILVLiveConfig {
    ILVLiveMsgListener listener;

    public interface ILVLiveMsgListener {
        void onNewTextMsg(ILVText text, String senderId, TIMUserProfile userProfile);

        void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile);

        void onNewOtherMsg(TIMMessage message);
    }

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        this.listener = listener;
        return this;
    }
}
