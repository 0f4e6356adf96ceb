/*
 * Drives CategoryActivity against the local Tenor server. open starts it from a plain caller
 * activity through its Launcher, and the helpers reach each tab's grid through the child fragments
 * of the container fragment. Tests that move the client or capture stdout change process-wide
 * state, which restore puts back after each test.
 */
package com.misanix.thememe.category;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.Global;
import com.misanix.thememe.Screen;
import com.misanix.thememe.StandInRule;
import com.misanix.thememe.activities.CategoryActivity;
import com.misanix.thememe.activities.GifDetailActivity;
import com.misanix.thememe.adapters.GifAdapter2;
import com.tenor.android.core.network.ApiService;
import com.tenor.android.core.network.IApiClient;
import com.tenor.android.core.network.ApiClient;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
  private static final int GIFS = 0, STICKERS = 1;
  @Rule public final StandInRule standIn = new StandInRule();
  private final Application app = RuntimeEnvironment.getApplication();
  private final String standInUrl = System.getProperty(ApiService.BASE_URL_PROPERTY);
  private final PrintStream out = System.out;

  @After
  public void restore() {
    System.setOut(out);
    System.setProperty(ApiService.BASE_URL_PROPERTY, standInUrl);
  }

  /** Builds the app's Tenor client anew for another address (port 1: nothing answers). */
  private void pointClientAt(String url) {
    System.setProperty(ApiService.BASE_URL_PROPERTY, url);
    // The client is built again after the property changes, with the API key from the app's tenor
    // string.
    ApiClient.init(app, new ApiService<IApiClient>(app, IApiClient.class).apiKey(app.getString(R.string.tenor)));
  }

  private static Screen open(String category) {
    // A throwaway caller lets the test take the exact intent the Launcher builds, extras included,
    // and hand it to Screen.
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    CategoryActivity.Launcher.start(caller, category);
    return Screen.launch(shadowOf(caller).getNextStartedActivity());
  }

  private static View tab(Screen screen, int position) {
    return ((AppCompatActivity) screen.activity()).getSupportFragmentManager().findFragmentById(R.id.framelayout_category)
        .getChildFragmentManager().getFragments().get(position).requireView();
  }

  private static RecyclerView grid(Screen screen, int tab) {
    return tab(screen, tab).findViewById(R.id.rv_generic_frag);
  }

  private static int count(Screen screen, int tab) {
    return grid(screen, tab).getAdapter().getItemCount();
  }

  private static boolean shows(Screen screen, int tab, int count) {
    // Both the item count and at least one laid-out row are awaited, for up to 5 s, so a check
    // cannot pass on data that has not been drawn.
    return screen.waitUntil(() -> count(screen, tab) == count && grid(screen, tab).getChildCount() > 0, 5000);
  }

  @Test
  public void opensFromItsLauncherWithBothGridsFilledAndATapOpensDetail() {
    Screen screen = open("Funny");
    assertEquals("Funny", ((AppCompatActivity) screen.activity()).getSupportActionBar().getTitle());
    assertTrue(shows(screen, GIFS, 3));
    assertTrue("stickers ask with the sticker type", shows(screen, STICKERS, 1));

    // The first Funny GIF has id 1001; the detail intent carries it together with the category and
    // the media type.
    grid(screen, GIFS).findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent detail = shadowOf(app).getNextStartedActivity();
    assertEquals("1001", detail.getStringExtra(GifDetailActivity.PARAM_CONTENT_ID));
    assertEquals("Funny", detail.getStringExtra(GifDetailActivity.PARAM_CATEGORY_ID));
    assertEquals("gif", detail.getStringExtra(GifDetailActivity.PARAM_MEDIA_TYPE));
    screen.rotate();
    assertEquals(1, screen.fragmentsIn("framelayout_category"));
  }

  @Test
  public void aResultWithNoMediaIsBoundWithoutAnImage() {
    // An empty media array means there is nothing to load as a preview.
    com.tenor.android.core.model.impl.Result item = new Gson().fromJson("{\"id\":\"1\",\"title\":\"none\",\"media\":[]}",
        com.tenor.android.core.model.impl.Result.class);
    for (String type : List.of("gif", "sticker")) {
      GifAdapter2 adapter = new GifAdapter2(app, type, List.of(item), () -> Unit.INSTANCE, (id, media, title) -> Unit.INSTANCE);
      RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
      adapter.onBindViewHolder(holder, 0);
      // The message is the type. Only the gif grid shows the loading placeholder for such an item;
      // the sticker grid hides it.
      assertEquals(type, type.equals("gif"), holder.itemView.findViewById(R.id.imgv_gif_preview_loading).getVisibility() == View.VISIBLE);
    }
  }

  @Test
  public void pagesAtTheEndAndANewGridResumesFromTheSavedToken() {
    Screen first = open("Trending");
    assertTrue(shows(first, GIFS, 20));
    // After a full page of 20, the next position is saved under the category name plus "_gifnew".
    // A second Trending grid starts there and gets the one remaining GIF.
    assertEquals("20", Global.sharePref.getString("Trending_gifnew", null));
    assertTrue("resumes with the last GIF", shows(open("Trending"), GIFS, 1));

    // Scrolling the first grid to its end asks for the next page, which is appended to the 20
    // already shown.
    grid(first, GIFS).scrollBy(0, 100000);
    assertTrue("the next page is appended", first.waitUntil(() -> count(first, GIFS) >= 21, 5000));
  }

  @Test
  public void anEmptyPageRestartsOnceFromTheFirstPage() {
    // A saved position of 40 lies past the Funny results. The grid still shows the 3 GIFs, which
    // means the empty page led to a restart from the first page.
    Global.sharePref.putString("Funny_gifnew", "40");
    assertTrue(shows(open("Funny"), GIFS, 3));

    List<String> requests = new CopyOnWriteArrayList<>();
    // Only println(String) is intercepted, which is where the request lines arrive; the real
    // stdout still gets them.
    System.setOut(new PrintStream(out, true) {
      @Override
      public void println(String line) {
        requests.add(line);
        super.println(line);
      }
    });
    Screen none = open("Zebras");
    none.settle(1500);
    assertEquals(0, count(none, GIFS));
    // Zebras makes two GIF requests: the first page and one restart. The restart also comes back
    // empty and is not repeated. Sticker requests are filtered out by their type.
    assertEquals(2, requests.stream().filter(line -> line.contains("q=Zebras&") && !line.contains("sticker")).count());
  }

  @Test
  public void theErrorViewShowsOnlyWithNothingShownAndRetryLoadsAgain() {
    // Port 1 on loopback refuses connections, so every request fails at once.
    pointClientAt("http://127.0.0.1:1/v1/");
    Screen screen = open("Trending");
    View error = tab(screen, GIFS).findViewById(R.id.incl_error_view_generic_tab);
    assertTrue(screen.waitUntil(() -> error.getVisibility() == View.VISIBLE, 5000));

    pointClientAt(standInUrl);
    tab(screen, GIFS).findViewById(R.id.btn_retry).performClick();
    assertTrue(shows(screen, GIFS, 20));
    assertEquals(View.GONE, error.getVisibility());

    pointClientAt("http://127.0.0.1:1/v1/");
    grid(screen, GIFS).scrollBy(0, 100000);
    screen.settle(1500);
    assertEquals(20, count(screen, GIFS));
    // With items already shown, a failed next page keeps the 20 items and does not bring the error
    // view back.
    assertEquals("a failed next page leaves the grid", View.GONE, error.getVisibility());
  }
}
