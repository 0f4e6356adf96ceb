/*
 * Checks the toolbar menu's share and feedback items end to end. The menu click goes through
 * Screen, and the resulting intent, dialog and Firebase Analytics events are read back.
 */
package com.misanix.thememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.misanix.gifs.memes.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
  @Rule public final StandInRule standIn = new StandInRule();

  /** Events as Firebase Analytics' measurement SDK receives them (with the feedback text if any). */
  public static List<String> analyticsEvents() {
    // The list is synchronized because the listener may be called on another thread than the test
    // reading it. Registering before launch means events from startup on are seen.
    List<String> events = Collections.synchronizedList(new ArrayList<>());
    AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication())
        .registerOnMeasurementEventListener((origin, name, params, time) ->
            events.add(params.containsKey("feedback") ? name + " " + params.getString("feedback") : name));
    return events;
  }

  @Test
  public void shareAppSendsATextWithTheStoreLink() {
    List<String> events = analyticsEvents();
    Screen screen = Screen.launchMain();
    screen.menu("action_share_app");
    // No activity of the app handles the share intent, so Screen records it in otherIntents
    // instead of launching it; it is the first such intent.
    Intent share = screen.otherIntents.get(0);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
        .endsWith(" https://play.google.com/store/apps/details?id=com.misanix.gifs.memes"));
    // Events may reach the listener after the click returns, hence the wait instead of an
    // immediate check.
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
    // The feedback text travels as a parameter, so the event is recorded as its name, a space and
    // the text.
    assertTrue(screen.waitUntil(() -> events.contains("dialog_feedback nice app"), 3000));
  }
}
