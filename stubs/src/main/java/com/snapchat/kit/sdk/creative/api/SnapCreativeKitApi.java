// Stand-in for Snap Kit's Creative Kit (not served by any registry): sends the video to the
// Snapchat app (com.snapchat.android) as an ACTION_SEND intent carrying a content URI from the
// app's FileProvider, whose authority is the app's package name + ".fileprovider" as Creative Kit
// asks. Throws ActivityNotFoundException when Snapchat is not installed.
package com.snapchat.kit.sdk.creative.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.snapchat.kit.sdk.creative.models.SnapVideoContent;

public class SnapCreativeKitApi {
    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    /**
     * Accepts only SnapVideoContent here, whereas Creative Kit's send takes any SnapContent, such
     * as photo content.
     */
    public void send(SnapVideoContent content) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                content.getSnapVideoFile().getFile());
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage("com.snapchat.android")
                .setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
