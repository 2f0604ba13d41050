// Stands in for the Tencent iLive SDK 1.x: the app never enters a live room.
package com.tencent.ilivesdk.core;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    /** The IM group of the live room joined; none is ever joined here. */
    public String getIMGroupId() {
        return null;
    }
}
