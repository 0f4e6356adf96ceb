/*
 * Base for the app's dialogs: each onStart() sets the dialog window's animation style to
 * DialogAnimation, and onDestroyView() calls clearViewCache(), which subclasses override to empty
 * their own maps.
 */
package com.misanix.thememe.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.misanix.gifs.memes.R;

import java.util.HashMap;

public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Nothing here assigns it, so the base clearViewCache() finds null and clears nothing.
     */
    private HashMap viewCache;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if(dialog != null) {
           Window window = dialog.getWindow();
           if(window != null) {
              WindowManager.LayoutParams attributes = window.getAttributes();
              if(attributes != null) {
                 attributes.windowAnimations = R.style.DialogAnimation;
              }
           }
        }

     }

     public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
           cache.clear();
        }
     }

     @Override
     public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
     }

}
