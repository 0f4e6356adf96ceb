// Stand-in for the Tenor Android SDK (not served by any registry): works out the screen density
// sent with each request and hands a failure to do so to the app's crash listener.
package com.tenor.android.core.a;

import android.content.Context;

public class a_2 {
    public static a_3 screenDensityCrashListener;

    public interface a_3 {
        void onCrash(Exception exception);
    }

    public static String getScreenDensity(Context context) {
        try {
            return String.valueOf(context.getResources().getDisplayMetrics().density);
        } catch (Exception exception) {
            a_3 listener = screenDensityCrashListener;
            if (listener != null) {
                listener.onCrash(exception);
            }
            return "1.0";
        }
    }
}
