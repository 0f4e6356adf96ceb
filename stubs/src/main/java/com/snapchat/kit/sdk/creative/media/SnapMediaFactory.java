// Stand-in for Snap Kit's Creative Kit (not served by any registry): wraps a file to send.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapMediaFactory {
    /**
     * Makes no size or length check here, whereas Creative Kit throws when the video is too large
     * or too long.
     */
    public SnapVideoFile getSnapVideoFromFile(File file) {
        return new SnapVideoFile(file);
    }
}
