package com.jalverio.partner.activity.message;

import com.jalverio.partner.model.NearContactInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.tencent.TIMConversation;
import com.tencent.TIMMessage;

import io.realm.Realm;

/**
 * 系统通知：builds the message-tab row of the system conversation. It is the row of the system
 * account "2" (cached by MainActivity), which opens SystemMessageNewActivity.
 */
public class NearSystemUtils {

    public interface addSystemListener {
        void addSystem(NearContactInfo nearContactInfo);
    }

    /** Null when the conversation has no message. */
    public NearContactInfo addSystemConversation(TIMConversation conversation) {
        TIMMessage last = NearFriendUtils.last(conversation);
        if (last == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        RealmFriendInfo system = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        NearContactInfo info = NearFriendUtils.build(conversation, last, "C2C", "2",
                system != null ? system.nickName : "系统通知", system != null ? system.photourl : null, "SYSTEM");
        realm.close();
        info.sGroupId = "2";
        return info;
    }

    public void addSystemConversation(TIMConversation conversation, addSystemListener listener) {
        NearContactInfo info = addSystemConversation(conversation);
        if (info != null) {
            listener.addSystem(info);
        }
    }
}
