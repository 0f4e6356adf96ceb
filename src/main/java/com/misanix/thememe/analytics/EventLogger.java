/*
 * Sends named analytics events, each with a small parameter Bundle, through the Firebase Analytics
 * object held by Global. Each log method builds a fresh Bundle with one key and hands it to
 * logEvent, which looks up Global's instance on every call, so Global must be set up before any
 * event is logged. String and list arguments are checked through Kotlin Intrinsics before the
 * Bundle is built, so a null argument throws and nothing is logged.
 */
package com.misanix.thememe.analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.thememe.Global;

import java.util.List;

public final class EventLogger {

    public final static EventLogger instance = new EventLogger();

    /**
     * Private, so instance is the only EventLogger ever created; every log method is static and is
     * called without it.
     */
    private EventLogger() {
    }

    public static void logFavoriteClicked(boolean isFavourite) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFav", isFavourite);
        logEvent(bundle, "fav_clicked");
    }

    public static void logCategoryAdded(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        logEvent(bundle, "home_category_added");
    }

    public static void logCategoryRemoved(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        logEvent(bundle, "home_category_removed");
    }

    public static void logCategorySize(int size) {
        Bundle bundle = new Bundle();
        // The int widens to long for putLong, so a size of 5 is stored as 5L under
        // category_list_size.
        bundle.putLong("category_list_size", size);
        logEvent(bundle, "home_category_size");
    }

    public static void logCategoriesRearranged(List<String> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        Bundle bundle = new Bundle();
        // The list is flattened with List.toString, so a list holding a and b arrives as the
        // single string [a, b].
        bundle.putString("categories", categories.toString());
        logEvent(bundle, "home_category_rearranged");
    }

    public static void logFeedbackSent(String feedback) {
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Bundle bundle = new Bundle();
        bundle.putString("feedback", feedback);
        logEvent(bundle, "dialog_feedback");
    }

    public static void logAutoCompleteSelected(String autoCompleteTerm) {
        Intrinsics.checkNotNullParameter(autoCompleteTerm, "autoCompleteTerm");
        Bundle bundle = new Bundle();
        // The search methods below reuse this search_text key and differ only in event name.
        bundle.putString("search_text", autoCompleteTerm);
        logEvent(bundle, "auto_complete_selected");
    }


    public static void logSearchHistoryClicked(String searchQ) {
        Intrinsics.checkNotNullParameter(searchQ, "searchQ");
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchQ);
        logEvent(bundle, "search_history_clicked");
    }

    public static void logSearchHistoryDeleted(String searchQ) {
        Intrinsics.checkNotNullParameter(searchQ, "searchQ");
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchQ);
        logEvent(bundle, "search_history_deleted");
    }

    public static void logSearchSuggestionClicked(String searchQ) {
        Intrinsics.checkNotNullParameter(searchQ, "searchQ");
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchQ);
        logEvent(bundle, "search_suggestion_clicked");
    }

    public static void logTrendingTagClicked(String searchQ) {
        Intrinsics.checkNotNullParameter(searchQ, "searchQ");
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchQ);
        logEvent(bundle, "search_trending_tag_clicked");
    }

    /**
     * Public, so callers can send any event name with a Bundle they build themselves; this method
     * makes no null check of its own.
     */
    public static void logEvent(Bundle bundle, String event) {
        Global.Companion.getInstance().getFirebaseAnalytics().logEvent(event, bundle);
    }
}
