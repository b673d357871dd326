package com.qihoo.gamecenter.sdk.support.planning;

/**
 * Ids of views built in code are counted from baseId, away from the app's resource ids.
 */
public final class ResourceIds {
    public static final int baseId = 0x00100000;
}
