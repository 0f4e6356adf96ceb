/*
 * Opens the feedback dialog from the main menu. An entry under three characters must be refused
 * with a toast while the dialog stays open, and Later must close it. The analytics list is
 * obtained before launch, so the dismissal event must show up in it.
 */
package com.misanix.thememe.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.misanix.thememe.MenuTest;
import com.misanix.thememe.Screen;
import com.misanix.thememe.StandInRule;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
  @Rule public final StandInRule standIn = new StandInRule();

  @Test
  public void underThreeCharactersStaysOpenUntilLaterDismissesIt() {
    // Obtained before the screen launches, so it can collect the events the screen logs.
    List<String> events = MenuTest.analyticsEvents();
    Screen screen = Screen.launchMain();
    screen.menu("action_feedback");
    Dialog dialog = ShadowDialog.getLatestDialog();
    screen.type("edt_feedback", "ok");
    screen.tap("btn_submit");
    // "ok" has two characters, one short of the minimum, so the last toast must be the refusal.
    assertEquals("Minimum 3 characters required!", screen.toasts.get(screen.toasts.size() - 1));
    assertTrue(dialog.isShowing());
    screen.tap("btn_later");
    assertFalse(dialog.isShowing());
    // The dismissal event may arrive after the click, so it is polled for up to 3000 ms.
    assertTrue(screen.waitUntil(() -> events.contains("dialog_feedback_dismissed"), 3000));
    assertFalse(events.toString(), events.toString().contains("dialog_feedback "));
  }
}
