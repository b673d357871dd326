/*
 * Lays out the header of the personal page's list in code. The top row holds the back button and
 * the user info. Below it is a row of five equal-width entries, each an icon over a label, with a
 * guest mask on top, and then the welfare label. Each view that other code needs gets a
 * PersonalIds id. Only the message and service entries get a red dot, which is added hidden over
 * the icon's top-right corner; the guest mask also starts gone. Sizes are dp, turned into pixels
 * through dp() with the view's context.
 */
package com.qihoo.gamecenter.sdk.suspend.personal.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.social.PersonalIds;
import com.qihoo.gamecenter.sdk.support.planning.DisplayUtil;

/**
 * Header of the personal page's list, built in code. It is itself the header container: back
 * button and user info (avatar, name, description), the five entries under a guest mask, and the
 * welfare label. Red dots start hidden.
 */
public class PersonalHeadLayout extends LinearLayout {

    public PersonalHeadLayout(Context context) {
        super(context);
        // The header itself carries the container id, so a lookup for the container returns this
        // layout.
        setId(PersonalIds.HEADER_CONTAINER);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFF2B3A4F);
        int pad = dp(8);
        // 8 dp of padding on every side. The same value pads the names column on the left and the
        // entries row above and below.
        setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        // The back button is a 40 dp square "<" label to the left of the user info.
        top.addView(label(context, PersonalIds.BACK_BUTTON, "<", 20.0f), new LayoutParams(dp(40), dp(40)));
        LinearLayout userInfo = new LinearLayout(context);
        userInfo.setId(PersonalIds.USER_INFO_VIEW);
        userInfo.setGravity(Gravity.CENTER_VERTICAL);
        ImageView avatar = new ImageView(context);
        avatar.setId(PersonalIds.AVATAR_IMAGE);
        userInfo.addView(avatar, new LayoutParams(dp(48), dp(48)));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding(pad, 0, 0, 0);
        // The name and description labels start with empty text.
        names.addView(label(context, PersonalIds.USER_NAME_TEXT, "", 16.0f));
        names.addView(label(context, PersonalIds.DESC_TEXT, "", 12.0f));
        userInfo.addView(names);
        // A width of 0 with weight 1 makes the user info take all the row width left after the
        // back button.
        top.addView(userInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(top);

        FrameLayout entriesFrame = new FrameLayout(context);
        LinearLayout entries = new LinearLayout(context);
        entries.setPadding(0, pad, 0, pad);
        addEntry(entries, PersonalIds.BBS_ENTRY, PersonalIds.BBS_ICON, PersonalIds.BBS_LABEL, "论坛", View.NO_ID);
        addEntry(entries, PersonalIds.GIFT_ENTRY, PersonalIds.GIFT_ICON, PersonalIds.GIFT_LABEL, "礼包", View.NO_ID);
        addEntry(entries, PersonalIds.SHARE_ENTRY, PersonalIds.SHARE_ICON, PersonalIds.SHARE_LABEL, "好友", View.NO_ID);
        // Only the message and service entries pass a dot id; the other three pass View.NO_ID and
        // get no dot view.
        addEntry(entries, PersonalIds.MSG_ENTRY, PersonalIds.MSG_ICON, PersonalIds.MSG_LABEL, "消息", PersonalIds.MSG_DOT);
        addEntry(entries, PersonalIds.SERVICE_ENTRY, PersonalIds.SERVICE_ICON, PersonalIds.SERVICE_LABEL, "客服", PersonalIds.SERVICE_DOT);
        entriesFrame.addView(entries);
        // The mask is added after the entries row in the same frame, so it draws over the row and
        // covers its full size once made visible.
        View guestMask = new View(context);
        guestMask.setId(PersonalIds.GUEST_MASK);
        guestMask.setBackgroundColor(0x66000000);
        guestMask.setVisibility(View.GONE);
        entriesFrame.addView(guestMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(entriesFrame);

        addView(label(context, PersonalIds.WELFARE_LABEL, "福利", 14.0f));
    }

    /**
     * Builds one entry: a frame with a 40 dp icon and, when dotId is not View.NO_ID, an 8 dp red
     * oval at the icon's top-right; the label goes below. A width of 0 with weight 1 splits the
     * row evenly, so each of the five entries gets a fifth.
     */
    private void addEntry(LinearLayout entries, int entryId, int iconId, int labelId, String text, int dotId) {
        Context context = getContext();
        LinearLayout entry = new LinearLayout(context);
        entry.setId(entryId);
        entry.setOrientation(VERTICAL);
        entry.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout iconBox = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setId(iconId);
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(40), dp(40)));
        if (dotId != View.NO_ID) {
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            View dot = new View(context);
            dot.setId(dotId);
            dot.setBackgroundDrawable(red);
            dot.setVisibility(View.GONE);
            iconBox.addView(dot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.RIGHT));
        }
        entry.addView(iconBox);
        entry.addView(label(context, labelId, text, 12.0f));
        entries.addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /**
     * Unlike the page layout's label helper, this one takes a text size and leaves the gravity at
     * its default.
     */
    private static TextView label(Context context, int id, String text, float size) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        return view;
    }

    /**
     * At density 2.0, dp(8) is (int)(16 + 0.5) = 16 px and dp(40) is 80 px.
     */
    private int dp(float dip) {
        return DisplayUtil.dipToPx(getContext(), dip);
    }
}
