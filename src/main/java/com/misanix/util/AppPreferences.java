/*
 * Reads and writes typed values in one private SharedPreferences file, opened through the
 * application on every call. Keys are plain strings; some key names are held in fields, and static
 * sets of comma-separated category entries sit alongside them. Each getter supplies its own
 * default when a key is absent, and every write is applied asynchronously.
 * incrementMainOpenCounter builds on getInt and putInt to keep a cycling counter.
 */
package com.misanix.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class AppPreferences {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Each entry holds two comma-separated parts; the set is built once in the static initializer
     * and getAllCategories returns that same set.
     */
    private static final Set<String> allCategories;
    private static final Set<String> defaultCategories;
    public final String clearPrefKey;
    public final String detailOpenTimeKey;
    private final String mainOpenTimeKey;
    public final String showRatingKey;
    private final Application application;
    /**
     * Name of the preferences file; every method reads and writes this one file.
     */
    private final String prefsName;

    public AppPreferences(Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.application = context;
        this.prefsName = "thememe";
        this.detailOpenTimeKey = "detail_open_time";
        this.mainOpenTimeKey = "main_open_time";
        this.showRatingKey = "show_rating";
        this.clearPrefKey = "clear_pref";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    static {
        defaultCategories = SetsKt.setOf(new String[]{"Home,Home", "movies,Movies", "Memes,Memes", "Sarcasm,Sarcasm", "Funny,Funny", "Angry, Angry"});
        allCategories = SetsKt.setOf(new String[]{"Home,Home", "Memes,Memes", "Funny,Funny", "movies,Movies", "hollywood,Hollywood", "bollywood,Bollywood", "Angry, Angry", "Sarcasm,Sarcasm"});
    }

    public static final Set<String> getAllCategories() {
        return allCategories;
    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting failure.
        getPrefs().edit().putString(key, value).apply();
    }

    public final void clearBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Stores false; no method here stores true, and getBoolean reports true for a key that was
        // never written.
        getPrefs().edit().putBoolean(key, false).apply();
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs().edit().putInt(key, value).apply();
    }

    public final int getInt(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // An absent key reads as 0.
        return getPrefs().getInt(key, 0);
    }

    public final boolean getBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // An absent key reads as true, so a flag stays on until clearBoolean turns it off.
        return getPrefs().getBoolean(key, true);
    }

    public final String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // defaultValue is returned when the key is absent, and it is not null-checked.
        return getPrefs().getString(key, defaultValue);
    }

    // Counts main screen opens from 0 to 5, then wraps back to 0.
    public final void incrementMainOpenCounter() {
        int next;
        int count = getInt(this.mainOpenTimeKey);
        // Example: a first call reads the missing key as 0 and stores 1; a stored 5 is replaced by
        // 0.
        if (count == 5) {
            next = 0;
        } else {
            next = count + 1;
        }
        putInt(this.mainOpenTimeKey, next);
    }

    public final SharedPreferences getPrefs() {
        // The lookup is repeated on every call rather than cached here.
        SharedPreferences sharedPreferences = this.application.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
