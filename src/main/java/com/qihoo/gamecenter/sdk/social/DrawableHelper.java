/*
 * The singleton keeps the application context, so the stored context does not hold on to an
 * activity. setDrawables loads three drawables from the same pack and sets them, in a
 * StateListDrawable, as the view's background.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Builds state backgrounds from drawables of the SDK's resource pack (see ResLoader).
 */
public final class DrawableHelper {
    private static DrawableHelper instance;
    private final Context context;

    private DrawableHelper(Context context) {
        this.context = context;
    }

    public static synchronized DrawableHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DrawableHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setDrawables(View view, int normalId, int pressedId, int disabledId) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the disabled entry comes
        // first and a disabled view shows it even while pressed. The empty set at the end matches
        // every state and serves as the default.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, ResLoader.getDrawable(context, "360sdk_res/res6.dat", disabledId));
        drawable.addState(new int[]{android.R.attr.state_pressed}, ResLoader.getDrawable(context, "360sdk_res/res6.dat", pressedId));
        drawable.addState(new int[0], ResLoader.getDrawable(context, "360sdk_res/res6.dat", normalId));
        view.setBackgroundDrawable(drawable);
    }
}
