/*
 * Every id has the high byte 0x5a, and the low byte groups views by area: 0x0x for the page frame,
 * 0x1x for the header, then one block per entry (bbs 0x2x, gift 0x3x, share 0x4x, msg 0x5x,
 * service 0x6x). Within an entry block, the entry view ends in 0, its icon in 1, its label in 2
 * and its red dot in 3.
 */
package com.qihoo.gamecenter.sdk.social;

/**
 * View ids of the personal page's layouts.
 */
public final class PersonalIds {
    /**
     * Page frame: the content, list, loading and error views, the close button and the bottom bar.
     */
    public static final int CONTENT_LAYOUT = 0x5a000001;
    public static final int LIST_VIEW = 0x5a000002;
    public static final int LOADING_VIEW = 0x5a000003;
    public static final int PROGRESS_BAR = 0x5a000004;
    public static final int ERROR_VIEW = 0x5a000005;
    public static final int CLOSE_BUTTON = 0x5a000006;
    public static final int BOTTOM_BAR = 0x5a000007;

    /**
     * Header block: the back button, the user info area with avatar, name and description, the
     * guest mask and the welfare label.
     */
    public static final int HEADER_CONTAINER = 0x5a000010;
    public static final int BACK_BUTTON = 0x5a000011;
    public static final int USER_INFO_VIEW = 0x5a000012;
    public static final int AVATAR_IMAGE = 0x5a000013;
    public static final int USER_NAME_TEXT = 0x5a000014;
    public static final int DESC_TEXT = 0x5a000015;
    public static final int GUEST_MASK = 0x5a000016;
    public static final int WELFARE_LABEL = 0x5a000017;

    /**
     * EntryClickListener compares a clicked view's id with MSG_ENTRY and SERVICE_ENTRY to decide
     * which red dot to clear.
     */
    public static final int BBS_ENTRY = 0x5a000020;
    public static final int BBS_ICON = 0x5a000021;
    public static final int BBS_LABEL = 0x5a000022;
    public static final int GIFT_ENTRY = 0x5a000030;
    public static final int GIFT_ICON = 0x5a000031;
    public static final int GIFT_LABEL = 0x5a000032;
    public static final int SHARE_ENTRY = 0x5a000040;
    public static final int SHARE_ICON = 0x5a000041;
    public static final int SHARE_LABEL = 0x5a000042;
    public static final int MSG_ENTRY = 0x5a000050;
    public static final int MSG_ICON = 0x5a000051;
    public static final int MSG_LABEL = 0x5a000052;
    /**
     * Only the msg and service entries have a dot id.
     */
    public static final int MSG_DOT = 0x5a000053;
    public static final int SERVICE_ENTRY = 0x5a000060;
    public static final int SERVICE_ICON = 0x5a000061;
    public static final int SERVICE_LABEL = 0x5a000062;
    public static final int SERVICE_DOT = 0x5a000063;
}
