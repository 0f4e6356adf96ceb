// Stand-in for the Tenor Android SDK (not served by any registry): works out the screen density
// sent with each request and hands a failure to do so to the app's crash listener.
package com.tenor.android.core.util;

import android.content.Context;

public class UIUtils {
    public static CrashListener screenDensityCrashListener;

    public interface CrashListener {
        void onCrash(Exception exception);
    }

    public static String getScreenDensity(Context context) {
        try {
            return String.valueOf(context.getResources().getDisplayMetrics().density);
        } catch (Exception exception) {
            CrashListener listener = screenDensityCrashListener;
            if (listener != null) {
                listener.onCrash(exception);
            }
            return "1.0";
        }
    }
}
