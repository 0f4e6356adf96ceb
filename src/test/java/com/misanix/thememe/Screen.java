/*
 * Keeps a stack of Robolectric activity controllers that mirrors the app's back stack, and moves
 * time on in small steps through settle and waitUntil. Each step idles the main looper, launches
 * intents for the app's own package onto the stack, and records other intents and new toasts. It
 * also pops finished activities and resumes the one below. Actions find a view in the showing
 * dialog first, then in the top activity, act on it and settle, so callers can chain them without
 * waiting.
 */
package com.misanix.thememe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric as a user would: activities started by the app are launched and
 * stacked, back returns to the one below, taps go to a view found by its id name or its shown text.
 * The start command (AppStart) and the tests use it.
 */
public final class Screen {
  /**
   * The top of the deque is the visible activity; everything that reads activity() assumes the
   * stack is not empty, which holds after launch.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** Intents the app started that no activity of its own handles (shares, other apps). */
  public final List<Intent> otherIntents = new ArrayList<>();
  public final List<String> toasts = new ArrayList<>();
  /**
   * This is the toast count seen at the last step. Only a rise adds a text, and only the latest
   * one, so two toasts in one step record a single text.
   */
  private int toastCount;

  public static Screen launch(Intent intent) {
    Screen screen = new Screen();
    screen.start(intent);
    screen.settle(1500);
    return screen;
  }

  /** The launcher activity from the manifest. */
  public static Screen launchMain() {
    Application app = RuntimeEnvironment.getApplication();
    return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
  }

  @SuppressWarnings("unchecked")
  private void start(Intent intent) {
    try {
      // The class comes from the intent's explicit component, so an intent without one fails here
      // with a NullPointerException.
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      ActivityController<? extends Activity> top = stack.peek();
      if (top != null) {
        // The activity below is paused and stopped before the new one is set up, as on a device.
        // It stays on the stack so it can be restarted when the new one finishes.
        top.pause().stop();
      }
      stack.push(Robolectric.buildActivity(type, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  public Activity activity() {
    return stack.peek().get();
  }

  /** Runs the main looper for a while, following started activities, toasts and intents. */
  public void settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    // A do-while, so even settle(0) runs one step.
    do {
      step();
    } while (System.currentTimeMillis() < end);
  }

  /** Runs the main looper until the condition holds; false after the timeout. */
  public boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
    long end = System.currentTimeMillis() + timeoutMillis;
    // A zero or negative timeout returns false without a step; the condition is checked after each
    // step, never before the first.
    while (System.currentTimeMillis() < end) {
      step();
      if (condition.getAsBoolean()) {
        return true;
      }
    }
    return false;
  }

  private void step() {
    // Lets the main looper's clock move on, so delayed work (debounces, animations) runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    Intent next;
    // Each started intent is taken only once. Only intents whose explicit component is in the
    // app's package are launched, so implicit ones such as shares go to otherIntents.
    while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      String pkg = RuntimeEnvironment.getApplication().getPackageName();
      if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
        start(next);
      } else {
        otherIntents.add(next);
      }
    }
    if (ShadowToast.shownToastCount() > toastCount) {
      toastCount = ShadowToast.shownToastCount();
      toasts.add(ShadowToast.getTextOfLatestToast());
    }
    // Finishing activities are popped and destroyed and the one below is restarted. The bottom
    // activity is never popped, so back on the last activity leaves it on the stack.
    while (!stack.isEmpty() && stack.peek().get().isFinishing() && stack.size() > 1) {
      stack.pop().pause().stop().destroy();
      stack.peek().restart().resume();
    }
    try {
      // The real sleep gives background work time between looper steps. Deadlines are in
      // wall-clock time, so a 1500 ms settle runs at most about 150 steps.
      Thread.sleep(10);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private List<View> roots() {
    List<View> roots = new ArrayList<>();
    // The latest dialog comes first, so a showing dialog's views win over those of the activity
    // behind it.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      roots.add(dialog.getWindow().getDecorView());
    }
    roots.add(activity().getWindow().getDecorView());
    return roots;
  }

  /** The first shown view with this id name or this text (or content description). */
  public View find(String key) {
    // getIdentifier gives 0 for a key that is not an id name; then only the text or content
    // description can match.
    int id = activity().getResources().getIdentifier(key, "id", activity().getPackageName());
    for (View root : roots()) {
      View found = find(root, id, key);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View find(View view, int id, String text) {
    // A view that is not shown hides its whole subtree, so gone views and hidden tabs never match.
    if (!view.isShown()) {
      return null;
    }
    // The search is depth first in child order, so with duplicates the first match in the tree
    // wins.
    if ((id != 0 && view.getId() == id)
        || (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
        || text.contentEquals(String.valueOf(view.getContentDescription()))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), id, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private View require(String key) {
    View view = find(key);
    if (view == null) {
      throw new AssertionError("nothing shown with id or text '" + key + "'");
    }
    return view;
  }

  /** Taps the view, or the nearest ancestor that takes taps. */
  public void tap(String key) {
    View view = require(key);
    // If no ancestor is clickable, the climb ends at the root and performClick is called there.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
    settle(800);
  }

  public void longPress(String key) {
    require(key).performLongClick();
    settle(300);
  }

  public void type(String key, String text) {
    TextView field = (TextView) require(key);
    field.requestFocus();
    // The field takes focus before the text is set, as when a user types into it. A key that finds
    // a view that is not a TextView fails the cast above.
    field.setText(text);
    settle(800);
  }

  /** The keyboard's search action on a field. */
  public void search(String key) {
    ((TextView) require(key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    settle(1500);
  }

  public void menu(String idName) {
    int id = activity().getResources().getIdentifier(idName, "id", activity().getPackageName());
    shadowOf(activity()).clickMenuItem(id);
    settle(800);
  }

  /** Scrolls a list to its end, as a fling would. */
  public void scroll(String key) {
    View view = require(key);
    if (view instanceof RecyclerView) {
      // 100000 pixels lies far past any list's end. RecyclerView gets a relative scrollBy because
      // it does not scroll to an absolute position; other views are sent to that position
      // directly.
      view.scrollBy(0, 100000);
    } else {
      view.scrollTo(0, 100000);
    }
    settle(1500);
  }

  /** Turns the device: the activity is recreated from its saved state, as on a phone. */
  public void rotate() {
    boolean portrait = activity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    // The '+' prefix adds to the current qualifiers rather than replacing them. The choice flips
    // the current orientation, so two rotations return to the start.
    RuntimeEnvironment.setQualifiers(portrait ? "+land" : "+port");
    // The controller applies the new configuration to the top activity, and visible() shows the
    // new window, so find and texts work on the recreated views.
    stack.peek().configurationChange().visible();
    settle(800);
  }

  /** How many fragments the activity holds in the container with this id name. */
  public long fragmentsIn(String idName) {
    int id = activity().getResources().getIdentifier(idName, "id", activity().getPackageName());
    // Only fragments held directly by the activity's manager are counted, not children of
    // fragments.
    return ((FragmentActivity) activity()).getSupportFragmentManager().getFragments().stream()
        .filter(fragment -> fragment.getId() == id).count();
  }

  public void back() {
    // A showing dialog takes back first, as on a device; the activity gets it only when no dialog
    // shows.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      dialog.onBackPressed();
    } else {
      activity().onBackPressed();
    }
    settle(800);
  }

  /** Carries out one action of the start command: tap:X, long:X, type:X=text, search:X, menu:X, scroll:X, back, rotate, wait:seconds. */
  public void perform(String action) {
    int colon = action.indexOf(':');
    // Everything after the first colon is the argument, so an argument may itself hold colons; a
    // bare verb such as back gets an empty argument.
    String verb = colon < 0 ? action : action.substring(0, colon);
    String arg = colon < 0 ? "" : action.substring(colon + 1);
    switch (verb) {
      case "tap": tap(arg); break;
      case "long": longPress(arg); break;
      // The split is at the first '=': "type:search_edt=a=b" types "a=b". Without any '=', indexOf
      // gives -1 and substring throws.
      case "type": type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
      case "search": search(arg); break;
      case "menu": menu(arg); break;
      case "scroll": scroll(arg); break;
      case "back": back(); break;
      case "rotate": rotate(); break;
      // Seconds may be fractional: "wait:2.5" settles for 2500 ms.
      case "wait": settle((long) (Double.parseDouble(arg) * 1000)); break;
      default: throw new IllegalArgumentException("unknown action " + action);
    }
  }

  /** Every text shown, top to bottom as the views are nested. */
  public List<String> texts() {
    List<String> texts = new ArrayList<>();
    for (View root : roots()) {
      collect(root, texts);
    }
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    // Empty texts are skipped, and only TextViews contribute, so content descriptions never appear
    // here.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  public void screenshot(File file) throws Exception {
    View decor = activity().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // The first draw starts Fresco's fade-in of images that just arrived; the second shows them.
    decor.draw(canvas);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    decor.draw(canvas);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      View dialogDecor = dialog.getWindow().getDecorView();
      // Centres the dialog over the activity: with an 800x1520 decor and a 600x400 dialog, the
      // offset is (100, 560).
      canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f,
          (decor.getHeight() - dialogDecor.getHeight()) / 2f);
      // drawColor ignores the translation and fills the whole bitmap, so the activity behind is
      // dimmed before the dialog is drawn on top.
      canvas.drawColor(0x66000000);
      dialogDecor.draw(canvas);
    }
    // Parent folders are made first, so a fresh path such as target/shots/a.png can be written.
    file.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
