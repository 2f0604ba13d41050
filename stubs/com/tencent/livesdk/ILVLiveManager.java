// Stands in for the Tencent iLive SDK 1.x (livesdk): hands incoming IM messages to the live config's listener.
package com.tencent.livesdk;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();
    private ILVLiveConfig config;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    /** No live room exists, so every incoming message is an "other" message. */
    public void init(ILVLiveConfig liveConfig) {
        if (config == null) {
            TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> msgs) {
                    ILVLiveConfig.ILVLiveMsgListener listener = config.listener;
                    for (TIMMessage msg : msgs) {
                        if (listener != null) {
                            listener.onNewOtherMsg(msg);
                        }
                    }
                    return false;
                }
            });
        }
        config = liveConfig;
    }
}
