/*
 * Checks the favourites screens against the database. Rows are written through
 * GifFavouriteRepository as the detail screen would write them, and the grids in the main
 * activity's Favourites tab and in FavGifActivity must follow the table.
 */
package com.misanix.thememe.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.misanix.gifs.memes.R;
import com.misanix.meme.data.database.DatabaseHolder;
import com.misanix.meme.data.entities.FavouriteGif;
import com.misanix.meme.data.repository.GifFavouriteRepository;
import com.misanix.thememe.Screen;
import com.misanix.thememe.StandInRule;
import com.misanix.thememe.activities.FavGifActivity;
import com.misanix.thememe.activities.GifDetailActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
  @Rule public final StandInRule standIn = new StandInRule();
  private final Application app = RuntimeEnvironment.getApplication();
  private final GifFavouriteRepository repository = new GifFavouriteRepository(app);

  /** The database outlives a test in this JVM: start without favourites. */
  @Before
  public void emptyFavourites() {
    DatabaseHolder.INSTANCE.getDb(app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM FavouriteGif");
  }

  /** A favourite as the detail screen stores it: the id and the media as JSON. */
  private FavouriteGif store(String id) {
    // The media URL points at port 1, where nothing answers, so image loads fail fast and no
    // network is needed.
    FavouriteGif gif = new FavouriteGif(id, "{\"tinygif\":{\"url\":\"http://127.0.0.1:1/" + id + ".gif\"}}");
    repository.addToFavourite(gif);
    return gif;
  }

  private static boolean shows(Screen screen, RecyclerView grid, int count) {
    // Both the adapter count and the laid-out children must equal count, so a shrinking grid is
    // seen only once the removed row has left the screen.
    return screen.waitUntil(() -> grid.getAdapter().getItemCount() == count && grid.getChildCount() == count, 5000);
  }

  @Test
  public void favouritesTabListsStoredGifsFollowsRemovalAndOpensDetailOnTap() {
    FavouriteGif cat = store("1001");
    store("1002");
    Screen screen = Screen.launchMain();
    // The tab is found by its shown label, not by an id.
    screen.tap("Favourites");
    RecyclerView grid = (RecyclerView) screen.find("rv_fav_frag");
    assertTrue(shows(screen, grid, 2));

    // The removal goes only through the repository and the screen gets no call, so the update must
    // come from the grid observing the table.
    repository.removeFromFavourite(cat);
    assertTrue("the grid follows the table", shows(screen, grid, 1));

    grid.getChildAt(0).performClick();
    Intent detail = shadowOf(app).getNextStartedActivity();
    assertEquals(GifDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The remaining row is 1002, so the tap reached the item left after 1001 was removed.
    assertEquals("1002", detail.getStringExtra(GifDetailActivity.PARAM_CONTENT_ID));
  }

  @Test
  public void favGifActivityListsTheFavouritesUnderItsTitle() {
    store("1011");
    Screen screen = Screen.launch(new Intent(app, FavGifActivity.class));
    assertEquals("Favourites", ((FavGifActivity) screen.activity()).getSupportActionBar().getTitle());
    assertTrue(shows(screen, (RecyclerView) screen.activity().findViewById(R.id.rv_fav_frag), 1));
    screen.rotate();
    assertEquals(1, screen.fragmentsIn("favGifFrameLayout"));
  }
}
