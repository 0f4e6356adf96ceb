package com.misanix.thememe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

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
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The category id must be in the intent under "param_category_id", the key that Launcher.start
    // writes.
    String categoryId = this.getIntent().getStringExtra("param_category_id");
    Intrinsics.checkNotNullExpressionValue(categoryId, "intent.getStringExtra(PA\u2026                        )");
    // The fragment is added into framelayout_category, which activity_category must contain. A
    // recreated activity gets the restored one back.
    if (bundle == null) {
      transaction.add(R.id.framelayout_category, ContentContainerFragment.Factory.newInstance(categoryId, false)).commit();
    }
  }
  
  public static final class Launcher {
    private Launcher() {}

    public Launcher(final byte marker) {
      this();
    }
    
    /**
     * This is the way shown to supply the extra that onCreate reads. Both arguments go through checkNotNullParameter
     * before the intent is built.
     */
    public static void start(final Activity activity, final String category) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(category, "category");
      final Intent intent = new Intent(activity, CategoryActivity.class);
      intent.putExtra("param_category_id", category);
      activity.startActivity(intent);
    }
  }
}
