package com.misanix.thememe;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.FirebaseApp;

/**
 * The host's part, which Robolectric picks for {@link Global} by its "Test" prefix: what a phone
 * does and the JVM does not. A phone runs FirebaseInitProvider from the manifest before the
 * Application starts, and carries Fresco's native libraries; here Firebase is started from the
 * project's configuration resources, and Fresco is started again without native code.
 */
public class TestGlobal extends Global {
  @Override
  public void onCreate() {
    FirebaseApp.initializeApp(this);
    super.onCreate();
    Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        .experiment().setNativeCodeDisabled(true)
        .build());
  }
}
