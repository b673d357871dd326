package com.qihoo.gamecenter.sdk.support.planning;

import android.view.View;

import com.qihoo.gamecenter.sdk.support.gift.GiftListFooterView;

/**
 * Taps on the gift-list footer: in "load more" (state 2) the footer shows loading and its callback
 * is asked for more; in any other state the tap is ignored.
 */
public final class GiftFooterClickListener implements View.OnClickListener {
    final GiftListFooterView footerView;

    public GiftFooterClickListener(GiftListFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        if (GiftListFooterView.getLoadState(footerView) == 2) {
            footerView.showLoading();
            GiftListCallback callback = GiftListFooterView.getCallback(footerView);
            if (callback != null) {
                callback.onLoadMore();
            }
        }
    }
}
