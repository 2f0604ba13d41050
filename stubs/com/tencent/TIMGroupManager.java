// Stands in for the Tencent IM SDK (IMSDK 2.x): group details from the in-process IM service.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Answers for the groups the logged-in user is a member of, as the backend holds them (all private work groups). */
    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        TIMManager m = TIMManager.getInstance();
        String me = m.getLoginUser();
        if (me == null) {
            m.fail(cb, 6014, "not logged in");
            return;
        }
        final List<TIMGroupDetailInfo> infos = new ArrayList<>();
        for (String id : groupIds) {
            if (id != null && m.box(TIMConversationType.Group, me, id).has(me)) {
                infos.add(new TIMGroupDetailInfo("Private"));
            }
        }
        if (infos.isEmpty()) {
            m.fail(cb, 10010, "group not found");
            return;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(infos);
            }
        });
    }
}
