/*
 * Turns a TIM conversation into a NearContactInfo row for the message tab. The synchronous forms
 * read the last message with last, look the peer up in Realm and pass both to build, which uses
 * text for the preview; they return null if either is missing. The listener forms call those first
 * and, on a cache miss with a message present, request the group list or the user's profile, save
 * the match with copyToRealmOrUpdate and then deliver the row. The listener receives nothing when
 * the conversation is empty, the request fails or no group matches.
 */
package com.jalverio.partner.activity.message;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.NearContactInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.model.RealmGroupInfo;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import io.realm.Realm;

import java.util.List;

/**
 * 最近会话：builds the message-tab row of a group or friend conversation from its last message.
 * The group or friend comes from the Realm cache; the listener forms fetch an unknown one from
 * the server first and cache it.
 */
public class NearFriendUtils {

    /**
     * Receives a built row, either at once from the cache or later from the request callback.
     */
    public interface addNearListener {
        void addNear(NearContactInfo nearContactInfo);
    }

    /** Null when the group is not cached or the conversation has no message. */
    public NearContactInfo addGroupConversation(TIMConversation conversation) {
        TIMMessage last = last(conversation);
        if (last == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        // Groups are matched by sGroupId against the conversation peer, while the row's myGroupId
        // gets the cached groupId.
        RealmGroupInfo group = realm.where(RealmGroupInfo.class).equalTo("sGroupId", conversation.getPeer()).findFirst();
        // messageType is "FRIEND" for group rows as well as friend rows.
        NearContactInfo info = group == null ? null
                : build(conversation, last, "Group", group.groupId, group.groupName, group.groupLogo, "FRIEND");
        // build has already read the group fields into plain strings, so closing the Realm here
        // does not affect the row.
        realm.close();
        return info;
    }

    public void addGroupConversation(final TIMConversation conversation, final addNearListener listener) {
        NearContactInfo info = addGroupConversation(conversation);
        // Stops when the cache answered or there is no message; in the second case the listener is
        // never called.
        if (info != null || last(conversation) == null) {
            if (info != null) {
                listener.addNear(info);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // Requests the current user's groups; the loop below keeps only the one whose sGroupId
        // equals the peer.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                for (IMGroupInfo groupInfo : response.responseData.groupList) {
                    if (conversation.getPeer().equals(groupInfo.sGroupId)) {
                        final RealmGroupInfo group = new RealmGroupInfo();
                        group.sGroupId = groupInfo.sGroupId;
                        group.groupId = groupInfo.groupId;
                        group.groupName = groupInfo.groupName;
                        group.groupLogo = groupInfo.groupLogo;
                        group.isFlag = "1";
                        save(group);
                        // Caches the group first, so the next call finds it locally; last is read
                        // again because the callback runs after the request, and the return ends
                        // the scan at the first match.
                        listener.addNear(build(conversation, last(conversation), "Group", group.groupId, group.groupName, group.groupLogo, "FRIEND"));
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /** Null when the friend is not cached or the conversation has no message. */
    public NearContactInfo addFriendConversation(TIMConversation conversation) {
        TIMMessage last = last(conversation);
        if (last == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        // The peer is used as the userId key into the friend table.
        RealmFriendInfo friend = realm.where(RealmFriendInfo.class).equalTo("userId", conversation.getPeer()).findFirst();
        NearContactInfo info = friend == null ? null
                : build(conversation, last, "C2C", conversation.getPeer(), friend.nickName, friend.photourl, "FRIEND");
        realm.close();
        return info;
    }

    public void addFriendConversation(final TIMConversation conversation, final addNearListener listener) {
        NearContactInfo info = addFriendConversation(conversation);
        if (info != null || last(conversation) == null) {
            if (info != null) {
                listener.addNear(info);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // Fetches the peer's profile with the current user as owner, the same request
        // FriendDetailActivity makes.
        params.addFormDataPart("userId", conversation.getPeer());
        params.addFormDataPart("ownerUserId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                IMUserInfo user = response.responseData.tenCentImUserInfo;
                final RealmFriendInfo friend = new RealmFriendInfo();
                friend.userId = user.userId;
                // myGroupId takes the user id, matching what build receives as myGroupId for
                // one-to-one rows.
                friend.myGroupId = user.userId;
                friend.mobile = user.mobile;
                friend.photourl = user.photourl;
                friend.areaName = user.areaName;
                friend.nickName = user.nickName;
                friend.gender = user.gender;
                friend.isFlag = user.isFlag;
                // Saved whatever isFlag says, so the next call for this peer is served from the
                // cache without a request.
                save(friend);
                listener.addNear(build(conversation, last(conversation), "C2C", conversation.getPeer(), user.nickName, user.photourl, "FRIEND"));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * Opens its own Realm, writes inside a transaction and closes it; copyToRealmOrUpdate replaces
     * an object with the same primary key instead of adding a second one.
     */
    private static void save(final io.realm.RealmObject object) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(object);
            }
        });
        realm.close();
    }

    static TIMMessage last(TIMConversation conversation) {
        // Asks for at most one message; an empty list means no history and is returned as null.
        List<TIMMessage> last = conversation.getLastMsgs(1);
        return last.isEmpty() ? null : last.get(0);
    }

    /** tag "2" marks an unread message from someone else; time is formatted from seconds. */
    static NearContactInfo build(TIMConversation conversation, TIMMessage last, String type, String myGroupId,
                                 String name, String photoUrl, String messageType) {
        NearContactInfo info = new NearContactInfo();
        info.myGroupId = myGroupId;
        info.sGroupId = conversation.getPeer();
        info.name = name;
        info.photoUrl = photoUrl;
        info.type = type;
        info.messageType = messageType;
        info.text = text(last);
        // The raw timestamp is kept in timetemp next to the formatted time.
        info.timetemp = last.timestamp();
        info.time = Utils.convertDate(last.timestamp() + "", "");
        // Example: an unread message from the peer gives "2"; the user's own message gives "1"
        // even when unread.
        info.tag = !last.isRead() && !last.isSelf() ? "2" : "1";
        // The conversation's unread count is stored as a string.
        info.unRead = conversation.getUnreadMessageNum() + "";
        return info;
    }

    /** The preview of a message, as the message tab shows it. */
    static String text(TIMMessage msg) {
        // Each matching element overwrites text, so the last one decides; e.g. a text element
        // followed by an image element gives "[图片]".
        String text = "";
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                text = ((TIMTextElem) elem).getText();
            } else if (elem.getType() == TIMElemType.Image) {
                text = "[图片]";
            } else if (elem.getType() == TIMElemType.Sound) {
                text = "[语音]";
            } else if (elem.getType() == TIMElemType.Custom) {
                ShareInfo shareInfo = new Gson().fromJson(new String(((TIMCustomElem) elem).getData()), ShareInfo.class);
                // As in ChatAdapter, stype "9" counts as a picture; any other share, and a null
                // parse result, gives "[分享]".
                text = shareInfo != null && "9".equals(shareInfo.stype) ? "[图片]" : "[分享]";
            } else if (elem.getType() == TIMElemType.GroupSystem) {
                // Other element types leave the previous value, so a message made only of them
                // previews as an empty string.
                text = "[系统消息]";
            }
        }
        return text;
    }
}
