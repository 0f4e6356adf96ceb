/*
 * Star rating dialog built from fragment_rating_dialog. When the user changes the rating, it is
 * passed to onRatingChanged, if set, and the dialog closes at once. The dismiss button instead
 * logs dialog_rating_dismissed through EventLogger and closes without reporting a rating.
 * onResume() makes the window transparent and sets full width with the rating_dialog_height
 * height. Both listeners hold the fragment they were built with and read the callback through the
 * static accessor when the event fires.
 */
package com.misanix.thememe.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.analytics.EventLogger;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogFragment extends BaseDialogFragment {
    /**
     * Holds no members; the byte argument only selects the private constructor.
     */
    public static final RatingDialogFragment.Companion Companion = new RatingDialogFragment.Companion((byte)0);
    /**
     * Gets the rating bar's value boxed as a Float; when it is null, a rating change only
     * dismisses the dialog.
     */
    public Function1<? super Float, Unit> onRatingChanged;
    private HashMap viewCache;

    public static final Function1 getOnRatingChanged(RatingDialogFragment fragment) {
       return fragment.onRatingChanged;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       Intrinsics.checkNotNullParameter(inflater, "inflater");
       return inflater.inflate(R.layout.fragment_rating_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
       Intrinsics.checkNotNullParameter(view, "view");
       // The rating listener goes on rating_bar and the click listener on
       // btn_dismiss_rating_dialog; both ids must exist in the layout.
       super.onViewCreated(view, savedInstanceState);
       ((RatingBar)view.findViewById(R.id.rating_bar)).setOnRatingBarChangeListener(new RatingDialogFragment.RatingChangeListener(this));
       ((Button)view.findViewById(R.id.btn_dismiss_rating_dialog)).setOnClickListener(new RatingDialogFragment.RatingDismissClickListener(this));
    }

    @Override
    public final void onResume() {
       super.onResume();
       Dialog dialog = this.getDialog();
       if(dialog != null) {
          Window window = dialog.getWindow();
          if(window != null) {
             // A transparent window adds no background of its own.
             window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          }
       }

       // Converted to whole pixels for the current screen.
       int height = this.requireContext().getResources().getDimensionPixelSize(R.dimen.rating_dialog_height);
       dialog = this.getDialog();
       if(dialog != null) {
          Window window = dialog.getWindow();
          if(window != null) {
             // Full width, with the height taken from rating_dialog_height in pixels.
             window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
          }
       }

    }

    /**
     * Overrides the base method, so the base onDestroyView() clears this class's map, which
     * nothing here assigns.
     */
    @Override
    public final void clearViewCache() {
       HashMap cache = this.viewCache;
       if(cache != null) {
          cache.clear();
       }

    }

    @Override
    public final void onDestroyView() {
       super.onDestroyView();
       // The override above has already run inside super.onDestroyView(); clearing again is harmless.
       this.clearViewCache();
    }

    public static final class Companion {
       private Companion() {}

       public Companion(byte b) {
          this();
       }

    }
    final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        final RatingDialogFragment fragment;

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
           // Only changes made by the user count. Calling setRating from code neither reports a
           // value nor calls dismiss().
           if(fromUser) {
              Function1 listener = RatingDialogFragment.getOnRatingChanged(fragment);
              if(listener != null) {
                 listener.invoke(Float.valueOf(rating));
              }
              // The dialog closes after the first change the user makes, so at most one rating
              // reaches onRatingChanged before it closes.
              this.fragment.dismiss();
           }
        }
      RatingChangeListener(RatingDialogFragment fragment) {
       	  super();
       	  this.fragment = fragment;
         }
    }
    final class RatingDismissClickListener implements android.view.View.OnClickListener {
        final RatingDialogFragment fragment;

        @Override
        public final void onClick(View v) {
           // The bundle is empty, so the event carries only its name; onRatingChanged is not
           // called on this path.
           EventLogger.logEvent(new Bundle(), "dialog_rating_dismissed");
           this.fragment.dismiss();
        }

        RatingDismissClickListener(RatingDialogFragment fragment) {
      	  super();
      	  this.fragment = fragment;
        }
     }

}
