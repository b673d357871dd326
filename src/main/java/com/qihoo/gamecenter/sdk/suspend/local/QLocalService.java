package com.qihoo.gamecenter.sdk.suspend.local;

import java.util.HashMap;
import java.util.Map;

/**
 * Local state of the floating menu shared by its pages: the signed-in user id, the channel the
 * game was started with, and the red-dot flags keyed by entry type plus user id
 * ("float_msg" + userId, "float_service" + userId).
 */
public final class QLocalService {
    public static String userId;
    public static String channel;
    private static QLocalService instance;

    public Map<String, Boolean> redDotMap = new HashMap<String, Boolean>();

    public static synchronized QLocalService getInstance() {
        if (instance == null) {
            instance = new QLocalService();
        }
        return instance;
    }
}
