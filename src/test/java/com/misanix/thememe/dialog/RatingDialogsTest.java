/*
 * Shows RatingDialogFragment and RateUsDialogFragment in a bare activity and records what their
 * callbacks receive in calls. show idles the main looper so the dialog exists before its decor
 * view is searched. call appends a value and returns Unit, so it fits the Kotlin function types
 * the callbacks expect. Each test then checks the recorded values, their order, and that the
 * dialog removed itself.
 */
package com.misanix.thememe.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.misanix.gifs.memes.R;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogsTest {
  private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  private final List<Object> calls = new ArrayList<>();

  private View show(DialogFragment dialog) {
    dialog.show(host.getSupportFragmentManager(), null);
    // show() commits asynchronously; idling runs the pending transaction so requireDialog()
    // returns the created dialog.
    shadowOf(Looper.getMainLooper()).idle();
    return dialog.requireDialog().getWindow().getDecorView();
  }

  private Unit call(Object value) {
    calls.add(value);
    // Returning Unit.INSTANCE lets this method stand in for Kotlin lambdas that return Unit.
    return Unit.INSTANCE;
  }

  @Test
  public void aRatingMadeByTheUserGoesToTheCallbackAndCloses() {
    RatingDialogFragment dialog = new RatingDialogFragment();
    dialog.onRatingChanged = this::call;
    RatingBar bar = show(dialog).findViewById(R.id.rating_bar);
    // Set in code before the touch; since calls must end up as just [4f], this change must not
    // reach the callback.
    bar.setRating(1f);
    // A finger on the middle of the fourth of five stars.
    float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.7f;
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Down and up at the same point, halfway down the bar, sent straight to its touch handler.
      bar.onTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("only the user's rating", List.of(4f), calls);
    assertFalse(dialog.isAdded());
  }

  @Test
  public void rateUsButtonsCallTheirCallbacksAndClose() {
    // Each button gets a fresh dialog; okay is clicked first, then later, so calls must record
    // them in that order.
    for (int button : new int[] {R.id.btn_okay, R.id.btn_later}) {
      RateUsDialogFragment dialog = new RateUsDialogFragment();
      dialog.onOkay = () -> call("okay");
      dialog.onLater = () -> call("later");
      show(dialog).findViewById(button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(dialog.isAdded());
    }
    assertEquals(List.of("okay", "later"), calls);
  }
}
