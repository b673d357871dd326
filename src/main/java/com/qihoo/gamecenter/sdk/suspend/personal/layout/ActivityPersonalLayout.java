/*
 * Builds the personal page's view tree in code and gives each view that other code must reach an
 * id from PersonalIds, so the list, loading view, error view, close button and reload bar can be
 * found by id. The loading and error views start gone. Every dp size is turned into pixels for the
 * running screen with DisplayUtil.
 */
package com.qihoo.gamecenter.sdk.suspend.personal.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.social.PersonalIds;
import com.qihoo.gamecenter.sdk.support.planning.DisplayUtil;

/**
 * Root of the personal page, built in code: a dimmed LinearLayout centring the content panel.
 * The panel holds a frame (list, loading view, error view, close button) above the reload bar.
 */
public class ActivityPersonalLayout extends LinearLayout {

    public ActivityPersonalLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);

        LinearLayout content = new LinearLayout(context);
        content.setId(PersonalIds.CONTENT_LAYOUT);
        content.setOrientation(VERTICAL);
        content.setBackgroundColor(0xFF1F2833);

        FrameLayout frame = new FrameLayout(context);
        ListView list = new ListView(context);
        list.setId(PersonalIds.LIST_VIEW);
        frame.addView(list, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(PersonalIds.LOADING_VIEW);
        loading.setGravity(Gravity.CENTER_VERTICAL);
        // The loading view is hidden at first. It and the error view share the top-centre of the
        // frame and sit above the list.
        loading.setVisibility(View.GONE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setId(PersonalIds.PROGRESS_BAR);
        // At density 1.5, 24 dp gives (int)(36 + 0.5) = 36 px, used for both sides of the progress
        // bar.
        int barSize = DisplayUtil.dipToPx(context, 24.0f);
        loading.addView(progressBar, new LayoutParams(barSize, barSize));
        // View.NO_ID leaves the loading text without a lookup id.
        loading.addView(label(context, View.NO_ID, "加载中..."));
        frame.addView(loading, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        TextView error = label(context, PersonalIds.ERROR_VIEW, "加载失败，请点击下方重新加载");
        error.setVisibility(View.GONE);
        frame.addView(error, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        TextView close = label(context, PersonalIds.CLOSE_BUTTON, "×");
        close.setTextSize(24.0f);
        int closeSize = DisplayUtil.dipToPx(context, 40.0f);
        // The close button is a 40 dp square pinned to the frame's top-right corner. Because it is
        // added last, it draws over the list.
        frame.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));

        // A height of 0 with weight 1 lets the frame take all the panel height that the 40 dp
        // reload bar leaves.
        content.addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        TextView bottomBar = label(context, PersonalIds.BOTTOM_BAR, "重新加载");
        bottomBar.setBackgroundColor(0xFF2B3A4F);
        content.addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(context, 40.0f)));

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes white, centred text views; callers set the size and visibility afterwards where they
     * need them.
     */
    private static TextView label(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
