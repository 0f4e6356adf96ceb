package com.misanix.thememe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q;

import b.e.b.j;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.content.ContentContainerFragment;

public final class CategoryActivity extends AppCompatActivity {
  /**
   * The byte argument only selects the public constructor. start is static, so this instance holds
   * no state.
   */
  public static final CategoryActivity.Launcher launcher = new CategoryActivity.Launcher((byte) 0);

  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    this.setContentView(R.layout.activity_category);
    q transaction = h().a();
    ContentContainerFragment.Factory factory = ContentContainerFragment.factory;
    // The category id must be in the intent under "param_category_id", the key that Launcher.start
    // writes.
    String stringExtra = this.getIntent().getStringExtra("param_category_id");
    j.b(stringExtra, "intent.getStringExtra(PA\u2026                        )");
    // The fragment is added into framelayout_category, which activity_category must contain.
    transaction.a(R.id.framelayout_category, ContentContainerFragment.Factory.newInstance(stringExtra, false)).b();
  }
  
  public static final class Launcher {
    private Launcher() {}

    public Launcher(final byte marker) {
      this();
    }
    
    /**
     * This is the way shown to supply the extra that onCreate reads. Both arguments go through j.d
     * before the intent is built.
     */
    public static void start(final Activity activity, final String category) {
      j.d(activity, "activity");
      j.d(category, "category");
      final Intent intent = new Intent((Context)activity, CategoryActivity.class);
      intent.putExtra("param_category_id", category);
      activity.startActivity(intent);
    }
  }
}
