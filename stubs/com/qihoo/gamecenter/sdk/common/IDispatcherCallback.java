// Stand-in for the game-center SDK's result callback: gets the result string of an SDK screen.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
