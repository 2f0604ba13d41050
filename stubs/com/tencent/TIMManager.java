// Stands in for the Tencent IM SDK (IMSDK 2.x): an in-process IM service. Every conversation and
// message lives in memory in this process, so users who log in one after another here can talk:
// a user sees, at login, the messages sent to them meanwhile. Callbacks run on the main thread.
// A group's members are those the app's backend holds (as the real backend registers them with IM):
// asked of the backend stand-in over HTTP (its imGroupMembers, at the "api.host" setting) when needed.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    /** The user whose storage is open; online once logged in. */
    String user;
    boolean online;
    private final Map<String, Box> boxes = new LinkedHashMap<>();
    /** Per user and box: the last sequence read, and the last one deleted (hidden) locally. */
    private final Map<String, Long> read = new HashMap<>();
    private final Map<String, Long> hidden = new HashMap<>();
    /** Per user: the last sequence handed to the message listeners. */
    private final Map<String, Long> delivered = new HashMap<>();
    final Map<String, Set<String>> friends = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private long seq;
    private final long idBase = System.currentTimeMillis() * 1000;

    /** Messages of one C2C pair (a, b), one group (a) or one user's system notices (a). */
    static class Box {
        final TIMConversationType type;
        final String key, a, b;
        final List<TIMMessage> msgs = new ArrayList<>();

        Box(TIMConversationType type, String key, String a, String b) {
            this.type = type;
            this.key = key;
            this.a = a;
            this.b = b;
        }

        String peerFor(String me) {
            if (type == TIMConversationType.C2C) {
                return a.equals(me) ? b : a;
            }
            return type == TIMConversationType.Group ? a : "";
        }

        boolean has(String me) {
            if (type == TIMConversationType.C2C) {
                return a.equals(me) || b.equals(me);
            }
            return type == TIMConversationType.Group ? members(a).contains(me) : a.equals(me);
        }
    }

    /** The member user ids of a group (by its IM id) as the backend now holds them; none when it cannot tell. */
    static Set<String> members(String group) {
        Set<String> ids = new HashSet<>();
        try {
            URL url = new URL("http://" + System.getProperty("api.host", "127.0.0.1:8089") + "/im/imGroupMembers?sGroupId="
                    + URLEncoder.encode(group, "UTF-8"));
            try (InputStream in = url.openStream()) {
                JsonObject answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (answer.has("responseData")) {
                    for (JsonElement id : answer.getAsJsonObject("responseData").getAsJsonArray("members")) {
                        ids.add(id.getAsString());
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("TIMManager: no members of group " + group + ": " + e);
        }
        return ids;
    }

    public static TIMManager getInstance() {
        return instance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    <T> void fail(final TIMValueCallBack<T> cb, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    private void fail(final TIMCallBack cb, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    /** Logs in with the userSig the backend issued; then hands the messages received meanwhile to the listeners. */
    public void login(int sdkAppId, TIMUser timUser, String userSig, final TIMCallBack cb) {
        final String id = timUser.getIdentifier();
        if (id == null || id.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(cb, 6017, "identifier or userSig is empty");
            return;
        }
        user = id;
        online = true;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
                deliver(id);
            }
        });
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        return online ? user : null;
    }

    /** Opens a user's local storage without logging in. */
    public void initStorage(int sdkAppId, TIMUser timUser, String userSig, final TIMCallBack cb) {
        String id = timUser.getIdentifier();
        if (id == null || id.isEmpty() || (online && !id.equals(user))) {
            fail(cb, 6013, "storage not available for this user");
            return;
        }
        user = id;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer, user);
    }

    /** The current user's conversations that hold messages, the latest first. */
    public List<TIMConversation> getConversionList() {
        List<Box> mine = new ArrayList<>();
        for (Box box : boxes.values()) {
            if (user != null && box.has(user) && !visible(user, box).isEmpty()) {
                mine.add(box);
            }
        }
        Collections.sort(mine, new Comparator<Box>() {
            @Override
            public int compare(Box x, Box y) {
                return Long.compare(last(y), last(x));
            }
        });
        List<TIMConversation> list = new ArrayList<>();
        for (Box box : mine) {
            list.add(new TIMConversation(box.type, box.peerFor(user), user));
        }
        return list;
    }

    /** Removes the conversation's messages so far from the current user's view (a group's members stay the backend's). */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        if (user == null) {
            return false;
        }
        Box box = box(type, user, peer);
        hidden.put(user + "\n" + box.key, seq);
        return true;
    }

    Box box(TIMConversationType type, String owner, String peer) {
        String a = type == TIMConversationType.System ? owner : peer, b = null;
        if (type == TIMConversationType.C2C) {
            boolean ordered = String.valueOf(owner).compareTo(String.valueOf(peer)) <= 0;
            a = ordered ? owner : peer;
            b = ordered ? peer : owner;
        }
        String key = type + "\n" + a + "\n" + b;
        Box box = boxes.get(key);
        if (box == null) {
            box = new Box(type, key, String.valueOf(a), String.valueOf(b));
            boxes.put(key, box);
        }
        return box;
    }

    /** The box's messages that owner has not deleted, oldest first. */
    List<TIMMessage> visible(String owner, Box box) {
        List<TIMMessage> list = new ArrayList<>();
        Long from = hidden.get(owner + "\n" + box.key);
        for (TIMMessage msg : box.msgs) {
            if (owner != null && (from == null || msg.seq > from)) {
                list.add(msg);
            }
        }
        return list;
    }

    private long last(Box box) {
        List<TIMMessage> list = visible(user, box);
        return list.isEmpty() ? 0 : list.get(list.size() - 1).seq;
    }

    long readSeq(String owner, Box box) {
        Long n = box == null ? null : read.get(owner + "\n" + box.key);
        return n == null ? 0 : n;
    }

    void markRead(String owner, Box box) {
        read.put(owner + "\n" + box.key, seq);
    }

    void store(Box box, String sender, TIMMessage msg) {
        msg.sender = sender;
        msg.time = System.currentTimeMillis() / 1000;
        msg.seq = ++seq;
        msg.uniqueId = idBase + seq;
        msg.box = box;
        box.msgs.add(msg);
        markRead(sender, box);
    }

    private void deliver(String id) {
        Long from = delivered.get(id);
        List<TIMMessage> news = new ArrayList<>();
        for (Box box : boxes.values()) {
            if (box.has(id)) {
                for (TIMMessage msg : visible(id, box)) {
                    if ((from == null || msg.seq > from) && !id.equals(msg.sender)) {
                        news.add(msg);
                    }
                }
            }
        }
        delivered.put(id, seq);
        Collections.sort(news, new Comparator<TIMMessage>() {
            @Override
            public int compare(TIMMessage x, TIMMessage y) {
                return Long.compare(x.seq, y.seq);
            }
        });
        if (!news.isEmpty()) {
            for (TIMMessageListener listener : listeners) {
                listener.onNewMessages(new ArrayList<>(news));
            }
        }
    }
}
