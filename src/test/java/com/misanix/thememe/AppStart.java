/*
 * Screen does all the driving and this method only sequences and prints, so new action verbs
 * belong in Screen.perform, not here.
 */
package com.misanix.thememe;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (tools/start): starts the Tenor stand-in, launches the app from its manifest,
 * carries out the actions of the "actions" property in order (separated by ';'), then prints the
 * texts on screen and saves a screenshot. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class AppStart {
  @Test
  public void start() throws Exception {
    StandInRule.ensureStarted();
    Screen screen = Screen.launchMain();
    screen.settle(3000);
    // An unset property splits to one empty string, and a trailing or doubled ';' gives blank
    // entries; both are skipped. For example
    // "menu:action_search;type:search_edt=cats;search:search_edt" runs three actions, each
    // followed by one more second of settling.
    for (String action : System.getProperty("actions", "").split(";")) {
      if (!action.trim().isEmpty()) {
        System.out.println("> " + action.trim());
        screen.perform(action.trim());
        screen.settle(1000);
      }
    }
    System.out.println("== Screen: " + screen.activity().getClass().getSimpleName());
    for (String text : screen.texts()) {
      System.out.println(text);
    }
    for (String toast : screen.toasts) {
      System.out.println("toast: " + toast);
    }
    for (android.content.Intent intent : screen.otherIntents) {
      System.out.println("intent: " + intent + " extras " + intent.getExtras());
    }
    // At the xhdpi density of the qualifiers (2x), the 400x760dp screen gives an 800x1520-pixel
    // bitmap. The default path is relative to the working directory.
    File shot = new File(System.getProperty("screenshot", "target/screenshot.png"));
    screen.screenshot(shot);
    System.out.println("== Screenshot: " + shot.getAbsolutePath());
  }
}
