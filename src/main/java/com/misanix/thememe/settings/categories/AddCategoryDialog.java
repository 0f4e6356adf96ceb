/*
 * Collects a new category name in a dialog. onViewCreated focuses the message text and attaches an
 * AddCategoryClickListener to the add button. That listener calls validateInput, which rejects
 * names shorter than three characters with a toast; on success it passes the text to addCategory
 * and dismisses the dialog. onResume sets the window to full width at the
 * add_category_dialog_height dimension each time the dialog resumes. addCategory must be assigned
 * before the add button is tapped.
 */
package com.misanix.thememe.settings.categories;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.misanix.gifs.memes.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AddCategoryDialog extends DialogFragment {
   private HashMap viewCache;
   /**
    * Package-private and unset until assigned; getAddCategory throws if a tap arrives before it is
    * set.
    */
   Function1<? super String, Unit> addCategory;

   /**
    * Static accessor used by the click listener; throws Kotlin's uninitialized-property exception
    * instead of returning null.
    */
   public static final Function1 getAddCategory(AddCategoryDialog dialog) {
      Function1 callback = dialog.addCategory;
      if(callback == null) {
         Intrinsics.throwUninitializedPropertyAccessException("addCategory");
      }
      return callback;
   }

   // Inflates the dialog's layout.
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.dialog_add_new_category, container, false);
   }

   // Sizes the dialog window to the full width and a fixed height.
   @Override
   public final void onResume() {
      super.onResume();
      // Read on every resume, so the height comes from the resources of the current configuration.
      int height = this.requireContext().getResources().getDimensionPixelSize(R.dimen.add_category_dialog_height);
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ((TextView)view.findViewById(R.id.tv_add_new_category_msg)).requestFocus();
      View root = this.getView();
      if(root != null) {
         Button addButton = (Button)root.findViewById(R.id.btn_add_category);
         if(addButton != null) {
            addButton.setOnClickListener(new AddCategoryClickListener(this));
         }
      }

   }

   public static final boolean validateInput(AddCategoryDialog dialog) {
      View root = dialog.getView();
      TextView categoryInput;
      CharSequence text;
      if(root != null && (categoryInput = (TextView)root.findViewById(R.id.edt_category)) != null) {
         text = categoryInput.getText();
      } else {
         text = null;
      }
      // A missing view or field counts as length 0. Example: "" and "ab" fail, "abc" passes. Only
      // the length is checked, so three spaces also pass.
      int length = (text != null ? text.length() : 0);
      if(length < 3) {
         // Returning false tells the caller to leave the dialog open.
         Toast.makeText(dialog.getContext(), "Category minimum character length must be 3", Toast.LENGTH_LONG).show();
         return false;
      }

      return true;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // A null cache means nothing was ever stored; otherwise clearing drops references to views
      // of the destroyed hierarchy.
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }
}
