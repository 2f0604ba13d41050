// Stands in for the Tencent IM SDK (IMSDK 2.x): friendships kept in the in-process IM store.
package com.tencent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Adds each requested user as a friend of the logged-in user, both ways. */
    public void addFriend(List<TIMAddFriendRequest> requests, final TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMManager m = TIMManager.getInstance();
        String me = m.getLoginUser();
        if (me == null) {
            m.fail(cb, 6014, "not logged in");
            return;
        }
        for (TIMAddFriendRequest req : requests) {
            if (req.identifier == null || req.identifier.isEmpty() || req.identifier.equals(me)) {
                m.fail(cb, 6017, "invalid identifier");
                return;
            }
        }
        final List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest req : requests) {
            // Unlike the SDK, where the peer's add-friend setting can leave a request pending
            // approval, both sides become friends at once here. Source, wording and remark are
            // ignored.
            boolean added = friendsOf(me).add(req.identifier);
            friendsOf(req.identifier).add(me);
            results.add(new TIMFriendResult(req.identifier, added
                    ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(results);
            }
        });
    }

    private Set<String> friendsOf(String id) {
        Set<String> set = TIMManager.getInstance().friends.get(id);
        if (set == null) {
            set = new HashSet<>();
            TIMManager.getInstance().friends.put(id, set);
        }
        return set;
    }
}
