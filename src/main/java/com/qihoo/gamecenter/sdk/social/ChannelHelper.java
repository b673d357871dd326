package com.qihoo.gamecenter.sdk.social;

public final class ChannelHelper {
    // Channel reported when neither the game nor the local service gives one.
    public static final String DEFAULT_CHANNEL = "default";

    public static String getChannel() {
        return DEFAULT_CHANNEL;
    }
}
