package com.qihoo.gamecenter.sdk.social;

import com.qihoo.gamecenter.sdk.suspend.personal.PersonalActivity;

/**
 * The close button finishes the page, as the back button does.
 */
public class CloseClickListener extends BackClickListener {

    public CloseClickListener(PersonalActivity activity) {
        super(activity);
    }
}
