/*
 * Feedback dialog with a text box and submit and later buttons. onViewCreated() wires both
 * buttons, and onResume() makes the window transparent and sizes it each time the dialog resumes.
 * Submit needs at least three characters: shorter text shows a toast and keeps the dialog open;
 * otherwise the text goes to onSubmit, if set, and the dialog is dismissed. Later calls onLater,
 * if set, then dismisses. Callers assign the two public callbacks, and the listeners read them
 * through the static accessors at click time, so values set after the view is created still apply.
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
import android.widget.EditText;
import android.widget.Toast;

import com.misanix.gifs.memes.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialogFragment extends BaseDialogFragment {
   /**
    * Receives the typed feedback; when it is null, a valid submit only dismisses.
    */
   public Function1<? super String, Unit> onSubmit;
   public Function0<Unit> onLater;
   /**
    * Shadows the base field; nothing in this class assigns it, so it stays null.
    */
   private HashMap viewCache;

   /**
    * These static accessors let the nested listeners read the callbacks when a button is clicked.
    */
   public static final Function1 getOnSubmit(FeedbackDialogFragment fragment) {
      return fragment.onSubmit;
   }

   public static final Function0 getOnLater(FeedbackDialogFragment fragment) {
      return fragment.onLater;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.dialog_feedback, container, false);
   }

   @Override
   public final void onResume() {
      super.onResume();
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            // A transparent window, so only the inflated layout draws a background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         }
      }

      int height = this.requireContext().getResources().getDimensionPixelSize(R.dimen.feedback_dialog_height);
      dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            // Full width. The height is the pixel size of feedback_dialog_height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The submit listener keeps the root view so it can read edt_feedback on each click.
      super.onViewCreated(view, savedInstanceState);
      ((Button)view.findViewById(R.id.btn_submit)).setOnClickListener(new FeedbackDialogFragment.FeedbackSubmitClickListener(this, view));
      ((Button)view.findViewById(R.id.btn_later)).setOnClickListener(new FeedbackDialogFragment.FeedbackLaterClickListener(this));
   }

   final class FeedbackLaterClickListener implements android.view.View.OnClickListener {
      final FeedbackDialogFragment fragment;

      @Override
      public void onClick(View v) {
         // A null onLater is skipped; the dialog is dismissed either way.
         Function0 listener = FeedbackDialogFragment.getOnLater(fragment);
         if(listener != null) {
            listener.invoke();
         }

         this.fragment.dismiss();
      }

      FeedbackLaterClickListener(FeedbackDialogFragment fragment) {
    	  super();
    	  this.fragment = fragment;
      }
   }
   final class FeedbackSubmitClickListener implements android.view.View.OnClickListener {
	      final View dialogView;
	      final FeedbackDialogFragment fragment;

	      @Override
	      public void onClick(View v) {
	         // length() counts characters, spaces included: "ok" (2) shows the toast and leaves
	         // the dialog open, while "   a" (4) passes.
	         if(((EditText)this.dialogView.findViewById(R.id.edt_feedback)).length() < 3) {
	            Toast.makeText(this.fragment.requireContext(), "Minimum 3 characters required!", Toast.LENGTH_LONG).show();
	         } else {
	           Function1 listener = FeedbackDialogFragment.getOnSubmit(this.fragment);
	           if(listener != null) {
	              EditText feedbackText = ((EditText)this.dialogView.findViewById(R.id.edt_feedback));
	              Intrinsics.checkNotNullExpressionValue(feedbackText, "view.edt_feedback");
	              listener.invoke(feedbackText.getText().toString());
	          }

             // Reached only when the length check passes, whether or not a listener is set.
             this.fragment.dismiss();
	      }
	    }
     FeedbackSubmitClickListener(FeedbackDialogFragment fragment, View dialogView) {
   	  super();
   	  this.fragment = fragment;
   	  this.dialogView = dialogView;
     }
   }

   /**
    * Replaces the base version, so the base onDestroyView() clears this class's map instead.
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
      // super.onDestroyView() already dispatches to the override above, so the map is cleared twice. Clearing
      // an empty map has no effect.
      super.onDestroyView();
      this.clearViewCache();
   }

}
