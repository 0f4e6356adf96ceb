/*
 * Drives the edit-categories screen, opened from the main menu, under Robolectric and checks each
 * edit twice. It checks the HomeCategoriesEntity table through stored(), and the home feed through
 * homeRows() once backHomeSees has gone back. openEditFromHome runs before every test and waits
 * for Party, the last seeded category. Stored rows read as "id@position", and the seeded six sit
 * at positions 1 to 6.
 */
package com.misanix.thememe.settings.categories;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.misanix.gifs.memes.R;
import com.misanix.meme.data.database.DatabaseHolder;
import com.misanix.thememe.Screen;
import com.misanix.thememe.StandInRule;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so the home feed lays out every category row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class EditCategoriesFragmentTest {
  @Rule public final StandInRule standIn = new StandInRule();
  private static final List<String> SEEDED = asList("Funny", "Love", "Memes", "Hollywood", "Thank you", "Party");
  private Screen screen;

  @Before
  public void openEditFromHome() {
    screen = Screen.launchMain();
    screen.menu("action_edit_categories");
    // Waiting for the last seeded row keeps every test from tapping or reading a list that is not
    // yet bound.
    assertTrue(screen.waitUntil(() -> screen.find("Party") != null, 5000));
  }

  /** Category ids with their stored positions, in order. */
  private static List<String> stored() {
    List<String> ids = new ArrayList<>();
    try (Cursor c = DatabaseHolder.INSTANCE.getDb(RuntimeEnvironment.getApplication()).query(
        "SELECT categoryId, position FROM HomeCategoriesEntity ORDER BY position", null)) {
      while (c.moveToNext()) {
        // Joins id and position, so the first seeded row reads "Funny@1" and a whole table
        // compares in one assertEquals.
        ids.add(c.getString(0) + "@" + c.getInt(1));
      }
    }
    return ids;
  }

  /** The category rows of the home feed's first tab (past the greeting and Trending). */
  private List<String> homeRows() {
    List<String> rows = new ArrayList<>();
    ViewGroup list = (ViewGroup) screen.find("rv_home");
    // A missing rv_home gives an empty list instead of an exception, so a waitUntil on it keeps
    // polling.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      TextView title = list.getChildAt(i).findViewById(R.id.tv_category_title);
      // Matching these names drops the non-category rows, so a category with any other name is
      // never reported.
      if (title != null && title.getText().toString().matches("Funny|Love|Memes|Hollywood|Thank you|Party|Dance")) {
        rows.add(title.getText().toString());
      }
    }
    return rows;
  }

  private void backHomeSees(List<String> rows) {
    screen.back();
    // Requires the exact order, so a home feed showing the right names in the old order still
    // fails.
    assertTrue(rows + " on home, not " + homeRows(), screen.waitUntil(() -> homeRows().equals(rows), 8000));
  }

  private View removeIcon(String category) {
    // Goes from the title view to its parent, so the title and the remove icon must share one row
    // layout.
    return ((View) screen.find(category).getParent()).findViewById(R.id.imgv_remove_category);
  }

  @Test
  public void aShortNameIsRefusedAnAddedOneListedAndARemovedOneDroppedWithTheHomeFeedFollowing() {
    screen.tap("fab_add_new_category");
    // "ab" is two characters, one short of the minimum of three.
    screen.type("edt_category", "ab");
    screen.tap("btn_add_category");
    assertEquals(asList("Category minimum character length must be 3"), screen.toasts);
    // The refusal keeps the dialog open, so the same dialog then takes "Dance".
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    screen.type("edt_category", "Dance");
    screen.tap("btn_add_category");
    assertTrue("listed", screen.waitUntil(() -> screen.find("Dance") != null, 5000));
    // Dance takes position 7, one past Party@6.
    assertEquals(asList("Funny@1", "Love@2", "Memes@3", "Hollywood@4", "Thank you@5", "Party@6", "Dance@7"), stored());
    removeIcon("Party").performClick();
    assertTrue("removed", screen.waitUntil(() -> screen.find("Party") == null, 5000));
    backHomeSees(asList("Funny", "Love", "Memes", "Hollywood", "Thank you", "Dance"));
  }

  @Test
  public void aRotationKeepsOneListAndTheOpenAddDialogStillAdds() {
    screen.tap("fab_add_new_category");
    screen.rotate();
    // Rotating with the dialog open must leave one fragment in the container, and the dialog shown
    // afterwards must still add.
    assertEquals(1, screen.fragmentsIn("frameLayout_edit_categories"));
    screen.type("edt_category", "Dance");
    screen.tap("btn_add_category");
    assertTrue("listed", screen.waitUntil(() -> screen.find("Dance") != null, 5000));
  }

  @Test
  public void theLastCategoryHasNoRemoveIconAndIsKept() {
    for (String category : SEEDED.subList(0, 5)) {
      assertEquals(View.VISIBLE, removeIcon(category).getVisibility());
      removeIcon(category).performClick();
      // Each removal is awaited before the next, so removeIcon always reads the current rows.
      assertTrue(screen.waitUntil(() -> screen.find(category) == null, 5000));
    }
    assertEquals(View.GONE, removeIcon("Party").getVisibility());
    // performClick calls the listener even on a GONE view, so this checks that the click handler
    // itself refuses.
    removeIcon("Party").performClick();
    screen.settle(300);
    assertEquals(asList("There should be at least one category!!"), screen.toasts);
    // Party keeps position 6, because removals do not renumber the remaining rows.
    assertEquals(asList("Party@6"), stored());
  }

  @Test
  public void aDragSwapsExactlyTheTwoPositionsAndTheHomeRowsFollow() {
    RecyclerView list = (RecyclerView) screen.find("rv_home_edit_home_categories");
    View from = list.findViewHolderForAdapterPosition(0).itemView;
    View to = list.findViewHolderForAdapterPosition(1).itemView;
    float x = from.getLeft() + from.getWidth() / 2f;
    float y = from.getTop() + from.getHeight() / 2f;
    // The drag moves only along x. With from.getRight() at 200 and to.getRight() at 400, dx is
    // 210.
    float dx = to.getRight() - from.getRight() + 10; // the dragged edge passes the target's
    long down = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // The long press must finish before any move reaches the list, or the drag would not yet have
    // started.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // a long press
    for (int step = 1; step <= 11; step++) {
      list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
          step > 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x + dx * Math.min(step, 10) / 10, y, 0));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    List<String> swapped = asList("Love@1", "Funny@2", "Memes@3", "Hollywood@4", "Thank you@5", "Party@6");
    assertTrue(stored().toString(), screen.waitUntil(() -> stored().equals(swapped), 5000));
    backHomeSees(asList("Love", "Funny", "Memes", "Hollywood", "Thank you", "Party"));
  }
}
