package com.mellario.dabingtuji;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * NativeActivity.onCreate casts getClassLoader() to dalvik.system.BaseDexClassLoader and loads
 * lib<android.app.lib_name>.so; on the JVM that is a ClassCastException. This shadow skips the
 * native part and runs only Activity.onCreate (what NativeActivity.onCreate ends with). It extends
 * ShadowActivity so that shadowOf(activity) keeps working. Registered in robolectric.properties.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivityNoLib extends ShadowActivity {
  @RealObject private NativeActivity realNative;

  @Implementation
  protected void onCreate(Bundle savedInstanceState) {
    reflector(ActivityReflector.class, realNative).onCreate(savedInstanceState);
  }

  @ForType(Activity.class)
  interface ActivityReflector {
    @Direct
    void onCreate(Bundle savedInstanceState);
  }
}
