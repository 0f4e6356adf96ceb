// Stand-in for Snap Kit's Creative Kit (not served by any registry): the video content of a snap.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public class SnapVideoContent {
    private final SnapVideoFile snapVideoFile;

    public SnapVideoContent(SnapVideoFile snapVideoFile) {
        this.snapVideoFile = snapVideoFile;
    }

    public SnapVideoFile getSnapVideoFile() {
        return snapVideoFile;
    }
}
