// Stand-in for the gift SDK: its gift window is a plain dialog with a title and a close button.
package com.skycn.android.request;

import android.app.Activity;
import android.app.AlertDialog;

public class TWGiftHelper {
    private static TWGiftHelper instance;
    private final Activity activity;

    private TWGiftHelper(Activity activity) {
        this.activity = activity;
    }

    public static void Init(Activity activity, TWGiftCallbackUnity callback) {
        instance = new TWGiftHelper(activity);
    }

    public static TWGiftHelper getInstance() {
        return instance;
    }

    public void Start() {
        new AlertDialog.Builder(activity)
                .setTitle("礼包")
                .setMessage("暂无礼包")
                .setNegativeButton("关闭", null)
                .show();
    }
}
