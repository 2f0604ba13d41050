// Stands in for the Tencent IM SDK (IMSDK 2.x): part of an in-process, in-memory IM service.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** One conversation of one user (owner) with a peer user or a group. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final String owner;

    TIMConversation(TIMConversationType type, String peer, String owner) {
        this.type = type;
        this.peer = peer;
        this.owner = owner;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    private TIMManager.Box box() {
        return TIMManager.getInstance().box(type, owner, peer);
    }

    public long getUnreadMessageNum() {
        TIMManager m = TIMManager.getInstance();
        long read = m.readSeq(owner, box());
        long n = 0;
        for (TIMMessage msg : m.visible(owner, box())) {
            if (msg.seq > read && !msg.sender.equals(owner)) {
                n++;
            }
        }
        return n;
    }

    public void setReadMessage() {
        if (owner != null) {
            TIMManager.getInstance().markRead(owner, box());
        }
    }

    /** History from the service: needs the owner logged in. Newest first, older than lastMsg. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager m = TIMManager.getInstance();
        if (owner == null || !m.online || !owner.equals(m.user)) {
            m.fail(cb, 6014, "not logged in");
            return;
        }
        // Unlike the SDK, which pulls roaming history from the server, this stub serves the same
        // in-memory page as getLocalMessage once the login check passes.
        getLocalMessage(count, lastMsg, cb);
    }

    /** History from local storage: needs the owner's storage open (login or initStorage). */
    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager m = TIMManager.getInstance();
        if (owner == null || !owner.equals(m.user)) {
            m.fail(cb, 6013, "storage not initialised");
            return;
        }
        final List<TIMMessage> page = page(count, lastMsg);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(page);
            }
        });
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return page(count, null);
    }

    private List<TIMMessage> page(long count, TIMMessage lastMsg) {
        List<TIMMessage> all = TIMManager.getInstance().visible(owner, box());
        List<TIMMessage> page = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
            if (lastMsg == null || all.get(i).seq < lastMsg.seq) {
                page.add(all.get(i));
            }
        }
        return page;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        TIMManager m = TIMManager.getInstance();
        if (owner == null || !m.online || !owner.equals(m.user)) {
            m.fail(cb, 6014, "not logged in");
        } else if (peer == null || peer.isEmpty()) {
            m.fail(cb, 6017, "invalid peer");
        } else if (msg.getElementCount() == 0 || msg.box != null) {
            m.fail(cb, 6017, "empty or already sent message");
        } else {
            // Storing the message is the whole send. Nothing goes over the network, and the peer
            // first sees the message when it logs in here.
            m.store(box(), owner, msg);
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(msg);
                }
            });
        }
    }
}
