// Stands in for the Tencent IM SDK (IMSDK 2.x): part of an in-process, in-memory IM service.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A message; sender, time, sequence and conversation are set when it is sent. */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    long time;
    long seq;
    long uniqueId;
    TIMManager.Box box;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    /** The conversation as the logged-in user sees it; null before the message is sent. */
    public TIMConversation getConversation() {
        String me = TIMManager.getInstance().user;
        return box == null ? null : new TIMConversation(box.type, box.peerFor(me), me);
    }

    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().user);
    }

    public boolean isRead() {
        return isSelf() || seq <= TIMManager.getInstance().readSeq(TIMManager.getInstance().user, box);
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return time;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }
}
