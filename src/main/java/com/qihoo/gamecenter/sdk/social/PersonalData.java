package com.qihoo.gamecenter.sdk.social;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the personal page. userInfo is null for a guest; items are the list rows' titles.
 */
public class PersonalData {
    public UserInfo userInfo;
    public boolean hasFriends;
    public List<FloatItem> floatItems = new ArrayList<FloatItem>();
    public List<String> items = new ArrayList<String>();
}
