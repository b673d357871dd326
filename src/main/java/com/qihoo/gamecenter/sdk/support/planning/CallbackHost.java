package com.qihoo.gamecenter.sdk.support.planning;

/**
 * An activity that hosts an SDK screen and hands the screen's result string to its caller.
 */
public interface CallbackHost {
    void execCallback(String result);
}
