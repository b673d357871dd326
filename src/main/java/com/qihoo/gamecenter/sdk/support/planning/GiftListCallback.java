package com.qihoo.gamecenter.sdk.support.planning;

/**
 * Told by the gift-list footer when the user asks for more gifts.
 */
public interface GiftListCallback {
    void onLoadMore();
}
