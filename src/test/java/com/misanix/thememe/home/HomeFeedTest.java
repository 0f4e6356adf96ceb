/*
 * Runs the whole app against a TenorStandInServer that each test may start on this class's own
 * port, and reads the Home tabs' nested lists by layout position. Before any app starts, the
 * tenor.base.url system property is pointed at that port; it is restored after the class. Because
 * the server prints each request it serves, one test captures System.out to see which images were
 * fetched. Helpers find the HomeFragment2 for a media type by walking nested fragment managers,
 * then read each header title and the tiles in the horizontal list after it. The tests cover row
 * order, saved page tokens, rows that follow the database, and the error view.
 */
package com.misanix.thememe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.misanix.gifs.memes.R;
import com.misanix.meme.data.database.DatabaseHolder;
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;
import com.misanix.thememe.Global;
import com.misanix.thememe.Screen;
import com.misanix.thememe.activities.CategoryActivity;
import com.misanix.thememe.activities.GifDetailActivity;
import com.misanix.thememe.home.fragments.HomeFragment2;
import com.misanix.thememe.home.view.model.CategoryHeaderView;
import com.misanix.thememe.home.view.model.CategoryItemView;
import com.misanix.thememe.home.view.model.CategoryMore;
import com.misanix.util.AppUtils;
import com.tenor.android.core.model.impl.MediaCollection;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.tenor.TenorStandInServer;

/** The Home tab's feed, in a screen tall and wide enough to lay out every row and its tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h3000dp")
public class HomeFeedTest {
  /** This class's own stand-in port (the app reads it at start): each test starts it there, or not. */
  private static final int PORT = freePort();
  /**
   * The seeded rows, in the order they must appear after the first two headers.
   */
  private static final List<String> SEEDED = List.of("Funny", "Love", "Memes", "Hollywood", "Thank you", "Party");
  private static final PrintStream CONSOLE = System.out;
  private static String baseUrl;
  private TenorStandInServer standIn;

  @BeforeClass
  public static void pointTheAppAtThisPort() {
    // setProperty returns the previous value, which is kept so it can be put back after the class.
    baseUrl = System.setProperty("tenor.base.url", "http://127.0.0.1:" + PORT + "/v1/");
  }

  @AfterClass
  public static void restoreTheAddress() {
    System.setProperty("tenor.base.url", baseUrl);
  }

  @After
  public void stopStandIn() {
    // Restored on every test, including those that never redirect it.
    System.setOut(CONSOLE);
    // Null when a test never started the server, or when it stopped the server itself and cleared
    // the field.
    if (standIn != null) {
      standIn.stop();
    }
  }

  @Test
  public void bothTabsShowGreetingTrendingAndSeededRowsWhosePreviewAndMoreOpenTheirScreens() throws Exception {
    standIn = TenorStandInServer.start(PORT);
    ByteArrayOutputStream served = new ByteArrayOutputStream();
    // Autoflush pushes each printed request line into served at once, so the polling below can see
    // it.
    System.setOut(new PrintStream(served, true));
    Screen screen = launchMain();
    for (String type : List.of("gif", "sticker")) {
      // Eight headers: the greeting, Trending and the six seeded rows, allowing up to 20 seconds.
      assertTrue(type, screen.waitUntil(() -> titles(screen, type).size() == 8, 20000));
      List<String> titles = titles(screen, type);
      // Compared as a set, so the greeting and Trending headers may come in either order.
      assertEquals(Set.of(AppUtils.getTimeOfDayGreeting(), "Trending"), Set.copyOf(titles.subList(0, 2)));
      assertEquals(SEEDED, titles.subList(2, 8));
      for (String seeded : SEEDED) {
        List<View> tiles = tiles(screen, type, seeded);
        // Every seeded row must start with an item tile and end with a More tile.
        assertTrue(seeded, tiles.get(0) instanceof CategoryItemView && tiles.get(tiles.size() - 1) instanceof CategoryMore);
      }
    }
    // The previews' images, fetched from the stand-in: tiny GIFs, and for stickers the transparent ones.
    for (String media : List.of("1001/tinygif.gif", "1002/tinygif.gif", "1003/tinygif.gif", "1005/tinygif_transparent.png")) {
      // Each path must appear as a GET in the captured output within 10 seconds.
      assertTrue(media, screen.waitUntil(() -> served.toString().contains("GET /media/" + media), 10000));
    }
    List<View> funny = tiles(screen, "gif", "Funny");
    assertEquals("three GIFs pass the content filter, then More", 4, funny.size());
    // The first Funny tile must start the detail screen with its id, title, category, media type
    // and media.
    funny.get(0).performClick();
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(GifDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("1001", detail.getStringExtra(GifDetailActivity.PARAM_CONTENT_ID));
    assertEquals("Cat falls off the sofa", detail.getStringExtra(GifDetailActivity.PARAM_TITLE));
    assertEquals("Funny", detail.getStringExtra(GifDetailActivity.PARAM_CATEGORY_ID));
    assertEquals("gif", detail.getStringExtra(GifDetailActivity.PARAM_MEDIA_TYPE));
    MediaCollection media = (MediaCollection) detail.getSerializableExtra(GifDetailActivity.PARAM_GIF_ITEM);
    assertTrue(media.get("tinygif").getUrl().endsWith("/media/1001/tinygif.gif"));
    // Index 3 is the More tile after the three GIFs.
    funny.get(3).performClick();
    Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
    assertEquals("Funny", category.getStringExtra("param_category_id"));
    // The same tap on the sticker tab must pass "sticker" as the media type.
    tiles(screen, "sticker", "Funny").get(0).performClick();
    Intent sticker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("sticker", sticker.getStringExtra(GifDetailActivity.PARAM_MEDIA_TYPE));
  }

  /** A category's load resumes from its saved token and saves the next; rows follow the database. */
  @Test
  public void rowsResumeFromTheSavedTokenAndFollowCategoriesByPositionOnceEachWithoutEmptyOnes() throws Exception {
    standIn = TenorStandInServer.start(PORT);
    // A saved token of "1" under the row's name plus "_gifnew" makes Funny's first load start from
    // position 1.
    Global.Companion.getSharePref().putString("Funny_gifnew", "1");
    Screen screen = launchMain();
    assertTrue(screen.waitUntil(() -> titles(screen, "gif").size() == 8, 20000));
    assertEquals("from position 1: two of the three GIFs, then More", 3, tiles(screen, "gif", "Funny").size());
    // After the load, the key holds the next token the server returned, ready for the following
    // load.
    assertEquals("the stand-in's next after the last page", "0", Global.Companion.getSharePref().getString("Funny_gifnew", ""));

    // Love goes, Party moves to its place (loaded again after the rows kept), Wow (an id other than its
    // name) comes, Qwzx finds nothing.
    HomeCategoriesRepository repository = repository();
    repository.removeCategory("Love");
    // Each entity takes an id, a title and a position; Wow's id differs from its title, and the
    // header shows the title.
    repository.insertCategories(List.of(new HomeCategoriesEntity("Party", "Party", 2),
        new HomeCategoriesEntity("wow", "Wow", 7), new HomeCategoriesEntity("Qwzx", "Qwzx", 8)));
    // Waits until Wow is in and Love is out; settle then lets any late reloads finish before the
    // order is read.
    assertTrue(screen.waitUntil(() -> titles(screen, "gif").contains("Wow") && !titles(screen, "gif").contains("Love"), 10000));
    screen.settle(2000);
    List<String> titles = titles(screen, "gif");
    // Party appears once, at position 2, and Qwzx gets no header because it found nothing.
    assertEquals(List.of("Funny", "Party", "Memes", "Hollywood", "Thank you", "Wow"), titles.subList(2, titles.size()));
  }

  @Test
  public void errorViewWithRetryOnlyWhileNothingIsShown() throws Exception {
    // No server has been started on PORT yet, so the first load fails.
    Screen screen = launchMain();
    View tab = tab(screen, "gif").requireView();
    View error = tab.findViewById(R.id.incl_error_view_home_tab);
    assertTrue("stand-in unreachable", screen.waitUntil(error::isShown, 10000));
    assertEquals(List.of(), titles(screen, "gif"));

    standIn = TenorStandInServer.start(PORT);
    // With the server now running, retry must load every row and hide the error view.
    tab.findViewById(R.id.btn_retry).performClick();
    assertTrue(screen.waitUntil(() -> titles(screen, "gif").size() == 8, 20000));
    assertFalse(error.isShown());

    // Stopped and cleared so the next category change fails to load and @After skips stopping it
    // again.
    standIn.stop();
    standIn = null;
    repository().insertCategory(new HomeCategoriesEntity("Wow", "Wow", 7));
    // Inserting a category makes the rows reload; the reload fails, yet the shown rows stay and
    // the error view stays hidden.
    screen.settle(3000);
    assertFalse("a later failure leaves the rows", error.isShown());
    assertEquals(8, titles(screen, "gif").size());
  }

  /**
   * The app from its launcher. A phone's window manager shows the window; Robolectric's legacy
   * window session does not, and Fresco fetches images only for views in a shown window.
   */
  private static Screen launchMain() {
    Screen screen = Screen.launchMain();
    screen.activity().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
    return screen;
  }

  private static HomeCategoriesRepository repository() {
    return new HomeCategoriesRepository(DatabaseHolder.INSTANCE.getDb(RuntimeEnvironment.getApplication()));
  }

  private static HomeFragment2 tab(Screen screen, String type) {
    // Pops from the front and appends child fragments at the back, so the search runs
    // breadth-first through nested fragment managers.
    Deque<Fragment> fragments = new ArrayDeque<>(((FragmentActivity) screen.activity()).getSupportFragmentManager().getFragments());
    while (!fragments.isEmpty()) {
      Fragment fragment = fragments.pop();
      // Tabs are told apart only by their param_media_type argument.
      if (fragment instanceof HomeFragment2 && type.equals(fragment.requireArguments().getString("param_media_type"))) {
        return (HomeFragment2) fragment;
      }
      fragments.addAll(fragment.getChildFragmentManager().getFragments());
    }
    // Fails the test rather than returning null.
    throw new AssertionError("no " + type + " tab");
  }

  private static RecyclerView list(Screen screen, String type) {
    return tab(screen, type).requireView().findViewById(R.id.rv_home);
  }

  /** Each header's title, top to bottom. */
  private static List<String> titles(Screen screen, String type) {
    List<String> titles = new ArrayList<>();
    for (View row : laidOut(list(screen, type))) {
      if (row instanceof CategoryHeaderView) {
        titles.add(((TextView) row.findViewById(R.id.tv_category_title)).getText().toString());
      }
    }
    return titles;
  }

  /** The tiles under the header with this title, left to right. */
  private static List<View> tiles(Screen screen, String type, String title) {
    List<View> rows = laidOut(list(screen, type));
    // The i + 1 bound is needed because a header's tiles are in the following row; a header on the
    // last laid-out row yields no tiles.
    for (int i = 0; i + 1 < rows.size(); i++) {
      if (rows.get(i) instanceof CategoryHeaderView
          && title.contentEquals(((TextView) rows.get(i).findViewById(R.id.tv_category_title)).getText())) {
        // The row after the header is the horizontal list that holds its tiles.
        return laidOut((RecyclerView) rows.get(i + 1));
      }
    }
    return List.of();
  }

  private static List<View> laidOut(RecyclerView list) {
    List<View> views = new ArrayList<>();
    // Only positions that have a laid-out view are returned; off-screen positions are skipped,
    // which is why the class asks for a tall, wide screen. A list without an adapter gives an
    // empty list.
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
      View view = list.getLayoutManager().findViewByPosition(i);
      if (view != null) {
        views.add(view);
      }
    }
    return views;
  }

  private static int freePort() {
    // Port 0 lets the system pick a free port; the socket is then closed so the server can bind
    // that port later.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
