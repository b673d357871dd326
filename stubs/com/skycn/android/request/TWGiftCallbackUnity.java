// Stand-in for the gift SDK's callback towards Unity; the stand-in gift window reports nothing back.
package com.skycn.android.request;

public class TWGiftCallbackUnity {
}
