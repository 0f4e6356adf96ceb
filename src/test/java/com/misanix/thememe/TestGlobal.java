/*
 * Prepares the process-wide state that Global's onCreate relies on, then runs that onCreate
 * between steps whose order matters. The held database is cleared, and permissions and Firebase
 * come before super.onCreate. Fresco is set up after it, so this configuration is the one in
 * effect.
 */
package com.misanix.thememe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.FirebaseApp;
import com.misanix.meme.data.database.DatabaseHolder;
import java.lang.reflect.Field;

/**
 * The host's part, which Robolectric picks for {@link Global} by its "Test" prefix: what a phone
 * does and the JVM does not. A phone runs FirebaseInitProvider from the manifest before the
 * Application starts, and carries Fresco's native libraries; here Firebase is started from the
 * project's configuration resources, and Fresco is started again without native code.
 */
public class TestGlobal extends Global {
  @Override
  public void onCreate() {
    // Robolectric gives each test a new application with its own files but keeps static state:
    // the database held for an earlier test's application is let go, as a new process would.
    try {
      Field database = DatabaseHolder.class.getDeclaredField("instance");
      database.setAccessible(true);
      // The field is static, so set takes a null receiver; if the field is renamed, every test
      // fails here with IllegalStateException.
      database.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    // A phone grants the manifest's normal permissions at install; without them Firebase
    // Analytics disables itself at start.
    shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    // Firebase is started before super.onCreate so it already exists when Global's own start code
    // runs.
    FirebaseApp.initializeApp(this);
    super.onCreate();
    Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        .experiment().setNativeCodeDisabled(true)
        .build());
  }
}
