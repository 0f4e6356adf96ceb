/*
 * Hosts EditCategoriesFragment in the frame_layout_edit_categories container and supplies Dagger's
 * injector to the fragments below it. onCreate sets the content view, then adds the fragment only
 * on a first launch. androidInjector returns the DispatchingAndroidInjector held in the public
 * field. That field must be assigned before any fragment asks for it, or the call throws an
 * uninitialized-property exception.
 */
package com.misanix.thememe.settings.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.di.Injectable;
import com.misanix.thememe.settings.categories.EditCategoriesFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public final class EditHomeCategoriesActivity extends AppCompatActivity implements Injectable, HasAndroidInjector {
   public static final EditHomeCategoriesActivity.Companion Companion = new EditHomeCategoriesActivity.Companion((byte) 0);
   public DispatchingAndroidInjector<Object> androidInjector;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_edit_home_categories_activities);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
      // Only a fresh start adds an EditCategoriesFragment; a recreated activity gets the restored one.
      if (savedInstanceState == null) {
         transaction.add(R.id.frameLayout_edit_categories, new EditCategoriesFragment());
         transaction.commit();
      }
   }

   @Override
   public final AndroidInjector<Object> androidInjector() {
      DispatchingAndroidInjector<Object> injector = this.androidInjector;
      if(injector == null) {
         // A missing injector throws here rather than handing null to a fragment's injection.
         Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
      }

      return injector;
   }

   /**
    * Has no members; the byte constructor only forwards to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
