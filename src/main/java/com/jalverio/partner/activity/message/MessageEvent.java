package com.jalverio.partner.activity.message;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.personal.baseutils.BaseApplication;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 消息通知：receives every incoming TIM message and passes each one on to the observers (the chat
 * screens, the message tab and the home red dot). Screens also pass their own sent messages
 * through onNewMessage. An incoming batch rings once when the 消息提示音 setting is on.
 */
public class MessageEvent extends Observable implements TIMMessageListener {
    private static final String PREFS = "message_event";
    private static MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageEvent getInstance() {
        if (instance == null) {
            instance = new MessageEvent();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        boolean ring = false;
        for (TIMMessage msg : list) {
            ring |= !msg.isSelf();
            onNewMessage(msg);
        }
        if (ring && getplayAudio()) {
            Ringtone ringtone = RingtoneManager.getRingtone(BaseApplication.context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        return false;
    }

    public void onNewMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }

    public static boolean getplayAudio() {
        return BaseApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("playAudio", true);
    }

    public static void setplayAudio(boolean playAudio) {
        BaseApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("playAudio", playAudio).apply();
    }
}
