/*
 * A lazily created single instance stores the activity passed to initialize. doSdkLogin uses that
 * activity to build an intent for the SDK container with the login function code and the
 * orientation flag. Matrix.invokeActivity then delivers the outcome as a JSON string to
 * mLoginCallback, which only logs it.
 */
package com.mellario.dabingtuji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;

/**
 * Opens the game-center SDK screens for the game's activity; initialize must run before doSdkLogin.
 */
public class Assist360Helper {
	private static final String TAG = "Assist360Helper";
	private static Assist360Helper instance;
	private Activity mActivity;

	/**
	 * Synchronized so that two threads making the first call at the same moment cannot create two
	 * instances.
	 */
	public static synchronized Assist360Helper getInstance() {
		if (instance == null) {
			instance = new Assist360Helper();
		}
		return instance;
	}

	/**
	 * isLandScape is only logged here; doSdkLogin takes the orientation as its own argument.
	 */
	public void initialize(Activity activity, boolean isLandScape) {
		// doSdkLogin uses this as the intent's context and as the activity handed to Matrix.
		mActivity = activity;
		Log.i(TAG, "initialize " + activity.getLocalClassName() + " landscape=" + isLandScape);
	}

	public void doSdkLogin(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", ContainerActivity.FUNCTION_CODE_LOGIN);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(mActivity, intent, mLoginCallback);
	}

	// errno 0 carries the user in "data"; anything else is an error.
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			try {
				JSONObject jsonRes = new JSONObject(data);
				// optInt gives -1 when errno is missing or not a number, so such an answer counts
				// as a failure.
				if (jsonRes.optInt("errno", -1) == 0) {
					// getJSONObject throws when "data" is absent, and the catch below logs that as
					// unreadable.
					Log.i(TAG, "login ok, user id: " + jsonRes.getJSONObject("data").optString("id"));
				} else {
					Log.w(TAG, "login failed: " + data);
				}
			} catch (Exception e) {
				// Also reached when the string is not JSON at all.
				Log.w(TAG, "login result unreadable: " + data, e);
			}
		}
	};
}
