/*
 * Opens search from the main menu, then counts the server's printed request lines, captured only
 * from that point on. stored reads SearchHistoryEntity directly, newest first, so it can be
 * compared with the history chips. The tests cover a typed search with related and history chips,
 * the refusal of empty and blank input, the four-entry history with chip deletion, and
 * autocomplete that is asked only once typing pauses.
 */
package com.misanix.thememe.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.misanix.gifs.memes.R;
import com.misanix.meme.data.database.DatabaseHolder;
import com.misanix.thememe.Screen;
import com.misanix.thememe.StandInRule;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
  @Rule public final StandInRule standIn = new StandInRule();
  private final PrintStream console = System.out;
  /** The stand-in's request log (it prints each request) from the search screen on. */
  private final ByteArrayOutputStream requests = new ByteArrayOutputStream();
  private Screen screen;

  @Before
  public void openSearchFromHome() {
    screen = Screen.launchMain();
    // Redirected after launch, so the home feed's own requests are not counted.
    System.setOut(new PrintStream(requests, true));
    screen.menu("action_search");
    // Every test starts only once trending tags have loaded.
    assertTrue("trending tags", screen.waitUntil(() -> group(R.id.ll_trending_tags).getChildCount() > 0, 5000));
  }

  @After
  public void restoreConsole() {
    System.setOut(console);
  }

  private ViewGroup group(int id) {
    return screen.activity().findViewById(id);
  }

  private int requests(String pattern) {
    // The -1 limit keeps trailing empty parts, so the part count minus one always equals the
    // number of matches. For example, "a X b X" split on X gives three parts, meaning two matches.
    return requests.toString().split(pattern, -1).length - 1;
  }

  private List<String> chips(int id) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < group(id).getChildCount(); i++) {
      // Each chip is read as a TextView, in the order the group holds them.
      texts.add(((TextView) group(id).getChildAt(i)).getText().toString());
    }
    return texts;
  }

  private static List<String> stored() {
    List<String> queries = new ArrayList<>();
    try (Cursor c = DatabaseHolder.INSTANCE.getDb(RuntimeEnvironment.getApplication()).query(
        "SELECT search_query FROM SearchHistoryEntity ORDER BY last_accessed DESC", null)) {
      while (c.moveToNext()) {
        queries.add(c.getString(0));
      }
    }
    return queries;
  }

  private void search(String query) {
    screen.type("search_edt", query);
    screen.search("search_edt");
  }

  @Test
  public void typedSearchShowsResultsRelatedChipsAndStoresAHistoryChip() {
    search("party");
    assertTrue("results", screen.waitUntil(() -> screen.find("rv_generic_frag") != null
        && ((RecyclerView) screen.find("rv_generic_frag")).getAdapter().getItemCount() > 0, 5000));
    // Showing results hides the trending tags.
    assertEquals(View.GONE, group(R.id.ll_trending_tags).getVisibility());
    assertTrue("related", screen.waitUntil(() -> chips(R.id.chip_group_related).contains("celebrate"), 5000));
    assertTrue("history", screen.waitUntil(() -> chips(R.id.hr_history_chip).equals(asList("party")), 5000));
    assertEquals(asList("party"), stored());
    // Exactly one registersearch with q=party; [^ ]* keeps the match inside one request line, up
    // to its first space.
    assertEquals(1, requests("/v1/registersearch\\?[^ ]*q=party&"));
  }

  @Test
  public void emptyOrBlankQueryIsRefusedWithAToast() {
    search("");
    search("   ");
    // An empty query and a blank one give different toasts, in that order.
    assertEquals(asList("Please enter search term", "Search Query cannot be empty"), screen.toasts);
    assertEquals(View.VISIBLE, group(R.id.ll_trending_tags).getVisibility());
    // Neither a search nor a registersearch request may be sent.
    assertEquals(0, requests("/v1/(search|registersearch)\\?"));
    assertEquals(asList(), stored());
  }

  @Test
  public void historyKeepsTheFourNewestFirstAndADeletedChipIsGoneFromTheDatabase() {
    // Five searches, so the oldest, "love", must drop out of the four kept.
    for (String query : new String[] {"love", "party", "dance", "memes", "funny"}) {
      search(query);
    }
    List<String> lastFour = asList("funny", "memes", "dance", "party");
    assertTrue(screen.waitUntil(() -> chips(R.id.hr_history_chip).equals(lastFour), 5000));
    assertEquals(lastFour, stored());
    ((Chip) group(R.id.hr_history_chip).getChildAt(1)).performCloseIconClick();
    List<String> left = asList("funny", "dance", "party");
    assertTrue(screen.waitUntil(() -> stored().equals(left), 5000));
    // Lets the chip group rebuild from the database before it is read.
    screen.settle(300);
    assertEquals(left, chips(R.id.hr_history_chip));
  }

  @Test
  public void autocompleteIsAskedOnceAfterTypingPausesAndOffersTheTag() {
    AutoCompleteTextView field = (AutoCompleteTextView) screen.find("search_edt");
    field.requestFocus();
    // Each edit comes 20 ms after the last, too soon for autocomplete to fire, so only the final
    // "fun" is sent.
    for (String typed : new String[] {"f", "fu", "fun"}) {
      field.setText(typed);
      screen.settle(20);
    }
    assertTrue("offered", screen.waitUntil(() -> field.getAdapter().getCount() > 0
        && "funny".equals(field.getAdapter().getItem(0)), 5000));
    // One autocomplete request in total, and it is the one carrying q=fun.
    assertEquals(1, requests("/v1/autocomplete\\?"));
    assertEquals(1, requests("/v1/autocomplete\\?[^ ]*q=fun&"));
  }
}
