package com.misanix.thememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.misanix.gifs.memes.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MenuTest.InstalledGlobal.class)
public class MenuTest {
  @Rule public final StandInRule standIn = new StandInRule();

  /**
   * A phone grants the manifest's normal permissions at install; without INTERNET and
   * ACCESS_NETWORK_STATE Firebase Analytics disables itself at start and collects no event.
   */
  public static class InstalledGlobal extends TestGlobal {
    @Override
    public void onCreate() {
      shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
      super.onCreate();
    }
  }

  /** Events as Firebase Analytics' measurement SDK receives them: "name key=value ...". */
  public static List<String> analyticsEvents() {
    List<String> events = Collections.synchronizedList(new ArrayList<>());
    AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication())
        .registerOnMeasurementEventListener((origin, name, params, time) -> {
          StringBuilder event = new StringBuilder(name);
          for (String key : new TreeSet<>(params.keySet())) {
            if (!key.startsWith("_")) {
              event.append(' ').append(key).append('=').append(params.get(key));
            }
          }
          events.add(event.toString());
        });
    return events;
  }

  @Test
  public void shareAppSendsATextWithTheStoreLink() {
    List<String> events = analyticsEvents();
    Screen screen = Screen.launchMain();
    screen.menu("action_share_app");
    Intent share = screen.otherIntents.get(0);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
        .endsWith(" https://play.google.com/store/apps/details?id=com.misanix.gifs.memes"));
    assertTrue(screen.waitUntil(() -> events.contains("share_app_click"), 3000));
  }

  @Test
  public void feedbackIsSubmittedClosedAndLogged() {
    List<String> events = analyticsEvents();
    Screen screen = Screen.launchMain();
    screen.menu("action_feedback");
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(screen.activity().getResources().getDimensionPixelSize(R.dimen.feedback_dialog_height),
        dialog.getWindow().getAttributes().height);
    screen.type("edt_feedback", "nice app");
    screen.tap("btn_submit");
    assertFalse(dialog.isShowing());
    assertTrue(screen.waitUntil(() -> events.contains("dialog_feedback feedback=nice app"), 3000));
  }
}
