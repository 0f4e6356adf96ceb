/*
 * Handles taps on the add button and is attached to it in AddCategoryDialog.onViewCreated, holding
 * the dialog it acts on.
 */
package com.misanix.thememe.settings.categories;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.misanix.gifs.memes.R;

import kotlin.jvm.functions.Function1;

/**
 * Validates the input, hands the entered text to the dialog's callback, then dismisses the
 * dialog.
 */
final class AddCategoryClickListener implements View.OnClickListener {
   final AddCategoryDialog dialog;

   @Override
   public final void onClick(View it) {
      if(AddCategoryDialog.validateInput(this.dialog)) {
         Function1 addCategory = AddCategoryDialog.getAddCategory(this.dialog);
         View root = this.dialog.getView();
         EditText editText;
         Editable text;
         // validateInput reads this same field and fails when the view or the field is missing, so
         // the callback is reached only after a text of at least three characters has been read.
         if(root != null && (editText = (EditText)root.findViewById(R.id.edt_category)) != null) {
            text = editText.getText();
         } else {
            text = null;
         }

         addCategory.invoke(String.valueOf(text));
         this.dialog.dismiss();
      }

   }

   AddCategoryClickListener(AddCategoryDialog dialog) {
      this.dialog = dialog;
   }
}
