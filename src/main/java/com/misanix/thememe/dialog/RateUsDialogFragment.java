/*
 * Rate prompt dialog built from dialog_rate_us_on_play_store. onViewCreated() attaches the okay
 * and later listeners. Each time the dialog resumes, onResume() gives the window a transparent
 * background, full width and a fixed height taken from a dimension resource. Callers set onOkay
 * and onLater, which the listeners read through the static accessors when a button is clicked, so
 * a callback assigned after the view exists still runs.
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

import com.misanix.gifs.memes.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rate prompt with okay and later buttons. Each button invokes its optional callback, then calls
 * dismiss().
 */
public final class RateUsDialogFragment extends BaseDialogFragment {
   /**
    * Run by the okay button; when null, the button only dismisses.
    */
   public Function0<Unit> onOkay;
   /**
    * Run by the later button; when null, the button only dismisses.
    */
   public Function0<Unit> onLater;
   /**
    * Shadows the base field and is never assigned here, so every clear finds null.
    */
   private HashMap viewCache;

   public static final Function0 getOnOkay(RateUsDialogFragment fragment) {
      return fragment.onOkay;
   }

   public static final Function0 getOnLater(RateUsDialogFragment fragment) {
      return fragment.onLater;
   }


   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.dialog_rate_us_on_play_store, container, false);
   }

   @Override
   public final void onResume() {
      super.onResume();
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            // A transparent window, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         }
      }

      // getDimensionPixelSize() converts the dimension resource to whole pixels for the current
      // screen.
      int height = this.requireContext().getResources().getDimensionPixelSize(R.dimen.rating__on_play_store_dialog_height);
      dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            // Full width, with the height taken from rating__on_play_store_dialog_height in
            // pixels.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Looks up btn_okay and btn_later in the inflated layout; a missing id would leave the cast
      // view null and make setOnClickListener throw.
      super.onViewCreated(view, savedInstanceState);
      ((Button)view.findViewById(R.id.btn_okay)).setOnClickListener(new RateUsDialogFragment.RateUsOkayClickListener(this));
      ((Button)view.findViewById(R.id.btn_later)).setOnClickListener(new RateUsDialogFragment.RateUsLaterClickListener(this));
   }

   /**
    * Overrides the base method, so BaseDialogFragment.onDestroyView() reaches this class's map.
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
      // super.onDestroyView() has already run this override once; repeating the clear changes nothing.
      this.clearViewCache();
   }

   final class RateUsLaterClickListener implements android.view.View.OnClickListener {
      final RateUsDialogFragment fragment;

      @Override
      public void onClick(View v) {
         // The callback runs before dismiss(), while the dialog is still showing.
         Function0 listener = RateUsDialogFragment.getOnLater(fragment);
         if(listener != null) {
            listener.invoke();
         }

         this.fragment.dismiss();
      }
      RateUsLaterClickListener(RateUsDialogFragment fragment) {
    	  super();
    	  this.fragment = fragment;
      }

   }
   final class RateUsOkayClickListener implements android.view.View.OnClickListener {
	      final RateUsDialogFragment fragment;

	      @Override
	      public void onClick(View v) {
	         // Same order as the later button: callback first, then dismiss().
	         Function0 listener = RateUsDialogFragment.getOnOkay(fragment);
	         if(listener != null) {
	            listener.invoke();
	         }

	         this.fragment.dismiss();
	      }
	   RateUsOkayClickListener(RateUsDialogFragment fragment) {
     	  super();
     	  this.fragment = fragment;
       }
	}
}
