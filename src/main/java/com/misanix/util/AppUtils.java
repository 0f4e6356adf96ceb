/*
 * Two stateless helpers: one asks the PackageManager whether a package is installed, the other
 * picks a greeting from the current hour.
 */
package com.misanix.util;

import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class AppUtils {
    public static final boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        try {
            // Flags 0 asks for basic info only; a missing package throws NameNotFoundException,
            // which is turned into false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final String getTimeOfDayGreeting() {
        char slot;
        // The hour of day, 0 to 23, in the device's default time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Morning covers hours 0 to 11, afternoon 12 to 15, evening 16 to 20 and night 21 to 23.
        if (hour >= 0 && 11 >= hour) {
            slot = 0;
        } else if (12 <= hour && 15 >= hour) {
            slot = 1;
        } else if (16 <= hour && 20 >= hour) {
            slot = 2;
        } else if (21 <= hour && 23 >= hour) {
            slot = 3;
        } else {
            slot = 0;
        }
        if (slot != 0) {
            // Example: at 14:00 the hour is 14, slot becomes 1, and the nested conditional returns
            // "Good Afternoon"; at 22:00, slot 3 gives "Good Night".
            return slot != 1 ? slot != 2 ? slot != 3 ? "Good Morning" : "Good Night" : "Good Evening" : "Good Afternoon";
        }
        return "Good Morning";
    }
}
