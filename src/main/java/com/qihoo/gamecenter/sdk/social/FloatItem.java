package com.qihoo.gamecenter.sdk.social;

/**
 * An entry of the personal page ("float_bbs", "float_msg", "float_service") and the activity of
 * another app it opens.
 */
public class FloatItem {
    public String type;
    public String pkgname;
    public String activity;
    public String params;
}
