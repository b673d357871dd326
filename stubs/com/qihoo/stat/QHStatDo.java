// Stand-in for the game-center statistics SDK: logs the pay events it is given.
package com.qihoo.stat;

import android.util.Log;

public class QHStatDo {
    private static final String TAG = "QHStatDo";

    public static void pay(int price, int count, String item, int payType) {
        Log.i(TAG, "pay price=" + price + " count=" + count + " item=" + item + " type=" + payType);
    }

    public static void pay(int price, int coins, int payType) {
        Log.i(TAG, "pay price=" + price + " coins=" + coins + " type=" + payType);
    }
}
