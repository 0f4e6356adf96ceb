/*
 * Small app-wide helpers. Two of them pick a random color from fixed resource-id lists and resolve
 * it through the given context. The other two build the Play Store link for the installed package,
 * and one of those sends the link through a plain-text share intent.
 */
package com.misanix.thememe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.Global;

public final class AppUtils
{


    /**
     * Eight color resource ids; getRandomColor picks one with equal chance.
     */
    private static final Integer[] palette =
            {R.color.light_green_700, R.color.lime_a100, R.color.orange_900,
                    R.color.deep_orange_a700, R.color.blue_600,
                    R.color.deep_purple_300, R.color.pink_400, R.color.deep_orange_a200};

    /**
     * Three-entry list, a subset of the palette, used by getEditCategoryRandomColor.
     */
    private static final Integer[] accentColors =
            {R.color.light_green_700, R.color.lime_a100,
                    R.color.blue_600};

    public static final int getRandomColor(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "$this$getRandomColor");
        // getIndices gives 0..7 and random picks one index; for example, 4 selects blue_600.
        // ContextCompat then resolves that id into a color int for the given context.
        return ContextCompat.getColor(
                context,
                palette[RangesKt.random(ArraysKt.getIndices(palette),
                        Random.Default)].intValue()
        );
    }


    public static final int getEditCategoryRandomColor(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "$this$getEditCategoryRandomColor");
        return ContextCompat.getColor(
                context,
                accentColors[RangesKt.random(ArraysKt.getIndices(accentColors),
                        Random.Default)].intValue()
        );
    }

    public static final void shareApp(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try
        {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setAction(Intent.ACTION_SEND);
            String shareLink = "https://play.google.com/store/apps/details?id="
                    + activity.getPackageName();
            // The share text is a fixed sentence followed by the store link for this package.
            shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Download funny gifs/stickers from The Meme App " +
                            shareLink
            );
            shareIntent.setType("text/plain");
            activity.startActivity(shareIntent);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static final String getShareLink()
    {
        // The same store link as shareApp, from the installed app's package name.
        return "https://play.google.com/store/apps/details?id="
                + Global.Companion.getInstance().getPackageName();
    }
}
