/*
 * Main screen activity that, on first creation, adds the home navigation fragment, installs the
 * toolbar as the action bar and counts opens in the shared preferences. The options menu routes to
 * search, app sharing, category editing and a feedback dialog, and every path except search logs
 * an analytics event. It also acts as a Dagger injector host through the public androidInjector
 * field.
 */
package com.misanix.thememe;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.analytics.EventLogger;
import com.misanix.thememe.content.HomeNavFragment;
import com.misanix.thememe.dialog.FeedbackDialogFragment;
import com.misanix.thememe.dialog.ReviewPrompts;
import com.misanix.thememe.dialog.ReviewPrompts.DismissFeedbackLogger;
import com.misanix.thememe.dialog.ReviewPrompts.SubmitFeedbackLogger;
import com.misanix.thememe.di.Injectable;
import com.misanix.thememe.search.SearchActivity;
import com.misanix.thememe.settings.activities.EditHomeCategoriesActivity;
import com.misanix.thememe.util.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements Injectable, HasAndroidInjector {
  public DispatchingAndroidInjector<Object> androidInjector;
  private HashMap viewCache;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    // HomeNavFragment fills framelayout_main.
    // A recreated activity gets the restored one back.
    if (savedInstanceState == null) {
      transaction.add(R.id.framelayout_main, new HomeNavFragment()).commit();
    }
    // This runs on every onCreate, including recreation after a configuration change, and again in
    // onBackPressed, so the counter counts both.
    Global.Companion.getSharePref().incrementMainOpenCounter();
    int toolbarId = R.id.toolbar;
    // This class extends AppCompatActivity rather than BaseActivity, so the same lazy id-to-view
    // cache is repeated inline here.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View toolbar = (View) this.viewCache.get(toolbarId);
    if (toolbar == null) {
      toolbar = this.findViewById(toolbarId);
      this.viewCache.put(toolbarId, toolbar);
    }
    // The toolbar must be installed first so that getSupportActionBar returns the toolbar-backed
    // action bar. Its elevation is then set to zero to remove the shadow.
    this.setSupportActionBar((Toolbar) toolbar);
    ActionBar actionBar = this.getDelegate().getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(0f);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_main_activity, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // A null item gives a null id, which skips every branch and returns false.
    Integer itemId = item != null ? item.getItemId() : null;

    if (itemId != null && itemId == R.id.action_search) {
      this.startActivity(new Intent(this, SearchActivity.class));
      return true;
    }

    if (itemId != null && itemId == R.id.action_share_app) {
      EventLogger.logEvent(new Bundle(), "share_app_click");
      AppUtils.shareApp(this);
      return true;
    }

    if (itemId != null && itemId == R.id.action_edit_categories) {
      Intent intent = new Intent(this, EditHomeCategoriesActivity.class);
      this.startActivity(intent);
      EventLogger.logEvent(new Bundle(), "edit_category_menu_clicked");
      return true;
    }

    // Any id other than the four handled ones returns false, leaving the item to other handlers.
    if (itemId == null || itemId != R.id.action_feedback) {
      return false;
    }

    EventLogger.logEvent(new Bundle(), "event_feedback_menu_clicked");
    new ReviewPrompts();
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    // Both events are logged before show() is called, so they record the attempt whatever happens
    // to the dialog afterwards.
    EventLogger.logEvent(new Bundle(), "dialog_feedback_shown");
    FeedbackDialogFragment feedbackDialog = new FeedbackDialogFragment();
    // The submit and later callbacks are shared singleton loggers from ReviewPrompts, so the
    // dialog holds no reference back to this activity.
    feedbackDialog.onSubmit = SubmitFeedbackLogger.INSTANCE;
    feedbackDialog.onLater = DismissFeedbackLogger.INSTANCE;
    // The tag feedback_dialog identifies this fragment within the FragmentManager.
    feedbackDialog.show(fragmentManager, "feedback_dialog");
    return true;
  }

  @Override
  public final AndroidInjector<Object> androidInjector() {
    return this.androidInjector;
  }

  @Override
  public void onBackPressed() {
    Global.Companion.getSharePref().incrementMainOpenCounter();
    super.onBackPressed();
  }
}
