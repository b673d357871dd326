/*
 * Footer for a list of gifts that shows either a spinning "loading" state or a tappable "load
 * more" prompt. loadState records the state shown (-1 before any call, 1 loading, 2 load more),
 * and each show method leaves the views untouched when that state is already set. The static
 * accessors give the state and callback to code outside the view, such as the click listener built
 * with this view.
 */
package com.qihoo.gamecenter.sdk.support.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.support.planning.DisplayUtil;
import com.qihoo.gamecenter.sdk.support.planning.DrawableProvider;
import com.qihoo.gamecenter.sdk.support.planning.GiftFooterClickListener;
import com.qihoo.gamecenter.sdk.support.planning.GiftListCallback;

public class GiftListFooterView extends LinearLayout {
    private GiftListCallback callback;
    private int loadState = -1;
    /**
     * Installed on the whole footer at the end of the constructor, so a tap anywhere on the row
     * reaches it.
     */
    private View.OnClickListener clickListener = new GiftFooterClickListener(this);
    private ProgressBar progressBar;
    private TextView loadingText;

    public GiftListFooterView(Context context, int width, int height) {
        super(context);
        // AbsListView.LayoutParams lets the view sit as a row of a list, using the width and
        // height given by the caller.
        setLayoutParams(new AbsListView.LayoutParams(width, height));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtil.dipToPx(context, 25.0f), DisplayUtil.dipToPx(context, 25.0f));
        params.rightMargin = DisplayUtil.dipToPx(context, 10.0f);
        progressBar.setLayoutParams(params);
        // The provider is initialised with this context before the spinner drawable is fetched
        // from it.
        DrawableProvider.init(context);
        Drawable indeterminateDrawable = DrawableProvider.getDrawable(1073741863);
        progressBar.setIndeterminateDrawable(indeterminateDrawable);
        addView(progressBar);

        loadingText = new TextView(context);
        loadingText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(loadingText);
        setOnClickListener(clickListener);
    }

    public void setCallback(GiftListCallback callback) {
        this.callback = callback;
    }

    public final void showLoading() {
        // Repeated calls while already loading are skipped, so an animation that is already
        // running is not restarted.
        if (1 != loadState) {
            setVisibility(VISIBLE);
            progressBar.clearAnimation();
            // Rotates about the bar's own centre (0.5, 0.5 relative to self), one full turn per
            // 1000 ms, repeating without end. The linear interpolator keeps the speed constant.
            RotateAnimation animation = new RotateAnimation(
                    0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1000L);
            animation.setInterpolator(new LinearInterpolator());
            progressBar.setIndeterminate(true);
            progressBar.setAnimation(animation);
            progressBar.setVisibility(VISIBLE);

            loadingText.setText("加载中");
            loadingText.setVisibility(VISIBLE);
            loadState = 1;
        }
    }

    public final void showLoadMore() {
        if (2 != loadState) {
            setVisibility(VISIBLE);
            // The spinner is hidden and its animation cleared, so only the "load more" text
            // remains.
            progressBar.setVisibility(GONE);
            progressBar.clearAnimation();
            loadingText.setVisibility(VISIBLE);
            loadingText.setText("加载更多");
            loadState = 2;
        }
    }

    public static int getLoadState(GiftListFooterView giftListFooterView) {
        return giftListFooterView.loadState;
    }

    public static GiftListCallback getCallback(GiftListFooterView giftListFooterView) {
        return giftListFooterView.callback;
    }
}
