/*
 * Serves as the HttpHelper listener: onResult parses the body and passes a PersonalData to the
 * callback, or calls onFailure when parse returns null. The callback runs on whichever thread
 * HttpHelper delivers the result on.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the answer of ApiConfig.PERSONAL_API into PersonalData for the callback. The answer:
 * {"errno":0,"data":{
 *   "user":{"qid":"...","nick_name":"...","avatar":"http://...","desc":"html"},
 *   "has_friends":false,
 *   "float_items":[{"type":"float_bbs","pkgname":"...","activity":"...","params":"{...}"}],
 *   "items":["row title", ...]}}
 * No "user" (or an empty qid) means a guest. A non-zero errno, a failed request or broken JSON is
 * a failure.
 */
public class PersonalLoader implements HttpHelper.Listener {
    public Context context;
    /**
     * Here it only appears in the errno log line.
     */
    public String packageName;
    public Thread request;
    private final PersonalDataCallback callback;

    public PersonalLoader(Context context, PersonalDataCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(String body) {
        // parse returns null for every kind of failure, so each answer leads to exactly one of the
        // two callback methods.
        PersonalData data = parse(body);
        if (data == null) {
            callback.onFailure();
        } else {
            callback.onSuccess(data);
        }
    }

    private PersonalData parse(String body) {
        // A failed request or an answer other than 200 arrives here as null.
        if (body == null) {
            return null;
        }
        try {
            JSONObject answer = new JSONObject(body);
            // getInt throws JSONException when errno is missing, and the catch treats that as a
            // failure. For example, {"errno":5} logs errno 5 and returns null.
            if (answer.getInt("errno") != 0) {
                LogUtil.d("PersonalLoader", "errno " + answer.getInt("errno") + " for " + packageName);
                return null;
            }
            // getJSONObject makes "data" required, so a missing data object is a failure; user,
            // float_items and items are optional.
            JSONObject json = answer.getJSONObject("data");
            PersonalData data = new PersonalData();
            JSONObject user = json.optJSONObject("user");
            // Without a user object, userInfo stays null, which marks a guest.
            if (user != null) {
                data.userInfo = new UserInfo();
                // optString gives "" for a missing field, so none of these fields is ever null.
                data.userInfo.userId = user.optString("qid");
                data.userInfo.nickName = user.optString("nick_name");
                data.userInfo.avatarUrl = user.optString("avatar");
                data.userInfo.desc = user.optString("desc");
            }
            // optBoolean gives false when has_friends is missing.
            data.hasFriends = json.optBoolean("has_friends");
            JSONArray floatItems = json.optJSONArray("float_items");
            // The null check in the loop condition means a missing array adds no items.
            for (int i = 0; floatItems != null && i < floatItems.length(); i++) {
                // getJSONObject throws if an element is not an object, which fails the whole
                // answer instead of skipping that element.
                JSONObject o = floatItems.getJSONObject(i);
                FloatItem item = new FloatItem();
                item.type = o.optString("type");
                item.pkgname = o.optString("pkgname");
                item.activity = o.optString("activity");
                item.params = o.optString("params");
                data.floatItems.add(item);
            }
            JSONArray items = json.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                data.items.add(items.getString(i));
            }
            return data;
        } catch (JSONException e) {
            LogUtil.d("PersonalLoader", "bad answer: " + e);
            return null;
        }
    }
}
