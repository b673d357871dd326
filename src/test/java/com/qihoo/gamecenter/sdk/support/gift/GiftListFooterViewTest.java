/*
 * Checks the footer's two states, loading with the spinner shown and load-more with it gone. It
 * also checks that a tap in the load-more state calls the callback once and moves the footer to
 * loading.
 */
package com.qihoo.gamecenter.sdk.support.gift;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftListFooterViewTest {

    @Test
    public void tapInLoadMoreAsksOnceAndShowsLoading() {
        // The two numbers go straight to the constructor. The test relies only on child 0 being
        // the spinner and child 1 the label.
        GiftListFooterView footer = new GiftListFooterView(RuntimeEnvironment.getApplication(), 300, 60);
        // A one-slot array lets the lambda count calls, since a lambda can capture only
        // effectively final locals.
        int[] asked = {0};
        footer.setCallback(() -> asked[0]++);
        View spinner = footer.getChildAt(0);
        TextView text = (TextView) footer.getChildAt(1);

        footer.showLoading();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals("加载中", text.getText().toString());
        footer.showLoadMore();
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("加载更多", text.getText().toString());

        footer.performClick();
        assertEquals(1, asked[0]);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals("加载中", text.getText().toString());
        // Already loading: a second tap asks nothing.
        footer.performClick();
        assertEquals(1, asked[0]);
    }
}
