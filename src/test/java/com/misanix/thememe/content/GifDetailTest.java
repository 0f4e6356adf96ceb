/*
 * Opens GifDetailActivity the way the app's launcher would, then checks the preview image,
 * favourites, sharing, the Snapchat video and the open counter. Test items are fetched through
 * TenorRepository on the app's own client. open builds the launch intent through
 * GifDetailActivity.Launcher in a throwaway Activity, then builds the detail activity from that
 * recorded intent. Image loads, downloads and database writes run on other threads, so idleUntil
 * alternates running the main looper with real sleeps until a condition holds. A @Before step
 * empties FileProvider's static path cache so that each test's new application resolves its own
 * cache folder.
 */
package com.misanix.thememe.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.misanix.gifs.memes.R;
import com.misanix.meme.data.database.DatabaseHolder;
import com.misanix.meme.data.entities.FavouriteGif;
import com.misanix.thememe.Global;
import com.misanix.thememe.Screen;
import com.misanix.thememe.StandInRule;
import com.misanix.thememe.activities.GifDetailActivity;
import com.misanix.thememe.home.TenorRepository;
import com.misanix.util.AppPreferences;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.MediaCollection;
import com.tenor.android.core.network.ApiClient;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco shows nothing under the legacy graphics
public class GifDetailTest {
  @Rule public final StandInRule standIn = new StandInRule();
  /**
   * The application Robolectric made for this test; the cache folder, database and package manager
   * used below all belong to it.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /** FileProvider keeps the first app's folders for the JVM; each test has its own app. */
  @Before
  public void forgetFoldersOfEarlierApps() throws Exception {
    // Reads FileProvider's private static sCache by reflection; if that field is missing,
    // getDeclaredField throws NoSuchFieldException and every test fails in setup.
    Field folders = FileProvider.class.getDeclaredField("sCache");
    folders.setAccessible(true);
    ((Map<?, ?>) folders.get(null)).clear();
  }

  @Test
  public void previewTapOnTheHomeFeedOpensItsDetailWithImageAndTitle() {
    Screen screen = Screen.launchMain();
    screen.tap("imgv_gif_preview");
    // The tap on a home preview must make the detail screen the current activity within 3000 ms.
    assertTrue(screen.waitUntil(() -> screen.activity() instanceof GifDetailActivity, 3000));
    Activity detail = screen.activity();
    // The loading view turning GONE is taken as the sign the preview finished; hasImage then
    // confirms Fresco actually set an image.
    assertTrue("preview shown, spinner gone", screen.waitUntil(
        () -> detail.findViewById(R.id.imgv_gif_preview_loading).getVisibility() == View.GONE, 5000));
    assertTrue(((SimpleDraweeView) detail.findViewById(R.id.imgv_gif)).getHierarchy().hasImage());
    String title = detail.getIntent().getStringExtra(GifDetailActivity.PARAM_TITLE);
    assertEquals(title, ((TextView) detail.findViewById(R.id.tv_gif_description)).getText().toString());
    // Without this, an empty title and an empty description would pass the equality check above.
    assertFalse(title.isEmpty());
    // After rotation, the recreated activity must still hold exactly one fragment in its
    // container, and that fragment exactly one child, so recreation does not stack duplicate
    // panes.
    screen.rotate();
    assertEquals(1, screen.fragmentsIn("framelayout_gif_detail_activity"));
    assertEquals("one related pane", 1, ((FragmentActivity) screen.activity()).getSupportFragmentManager()
        .findFragmentById(R.id.framelayout_gif_detail_activity).getChildFragmentManager().getFragments().size());
  }

  @Test
  public void everyPreviewChecksTheDiskCacheOnTheSameThreads() throws Exception {
    Result item = item("love");
    long before = 0;
    // Opens the same item six times (0 through 5); the thread count after the first open is the
    // baseline, and the five later opens may add at most two more.
    for (int opened = 0; opened <= 5; opened++) {
      Activity detail = open(item, item.getMedias().get(0));
      assertTrue(idleUntil(() -> detail.findViewById(R.id.imgv_gif_preview_loading).getVisibility() == View.GONE, 5000));
      // An extra 200 ms gives any threads a preview starts time to appear before they are counted.
      idle(200);
      if (opened == 0) {
        before = ioThreads(); // the first also starts the image pipeline's own
      }
    }
    assertTrue(ioThreads() - before + " threads more", ioThreads() - before <= 2);
  }

  private static long ioThreads() {
    // Counts live threads whose names start with FrescoIoBoundExecutor, whatever their state.
    return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("FrescoIoBoundExecutor")).count();
  }

  @Test
  public void heartStoresAndRemovesTheItemAndFollowsTheDatabase() throws Exception {
    Result item = item("love");
    Activity detail = open(item, item.getMedias().get(0));
    // Reads the row for this id straight from the app's database, independently of the activity's
    // own observation.
    LiveData<FavouriteGif> row = DatabaseHolder.INSTANCE.getDb(app).favouriteGifDao().getItemById(item.getId());
    // A LiveData only refreshes its value while it has an active observer, so this empty observer
    // keeps row.getValue() current.
    row.observeForever(gif -> { });
    assertTrue(idleUntil(() -> heart(detail) == R.drawable.ic_not_favorite_border_24px, 5000));
    detail.findViewById(R.id.imgv_fav).performClick();
    assertTrue(idleUntil(() -> heart(detail) == R.drawable.ic_round_favorite_24px, 5000));
    // The stored mediaData must be the Gson JSON of exactly the MediaCollection passed to open.
    assertEquals(new Gson().toJson(item.getMedias().get(0)), row.getValue().mediaData);
    detail.findViewById(R.id.imgv_fav).performClick();
    // The second tap must both restore the empty heart and delete the row, which shows up as a
    // null value.
    assertTrue(idleUntil(() -> heart(detail) == R.drawable.ic_not_favorite_border_24px && row.getValue() == null, 5000));
  }

  @Test
  public void shareSendsTheCachedCopyAsAFileProviderUriWithText() throws Exception {
    Result item = item("thank you");
    MediaCollection media = item.getMedias().get(0);
    // Rank before sharing; a smaller index afterwards means the share moved the item up.
    int trendingBefore = trendingRank(item);
    Activity detail = open(item, media);
    ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Share");
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, filter); // an app to share with

    // Fetches the mediumgif bytes directly, to compare with the copy the app writes.
    byte[] gif = new URL(media.get("mediumgif").getUrl()).openStream().readAllBytes();
    File copy = new File(app.getCacheDir(), "meme.gif");
    // The app is expected to write meme.gif into its cache folder by itself once the detail opens,
    // before any tap.
    assertTrue("copied from Fresco's disk cache", idleUntil(() -> copy.length() == gif.length, 5000));
    detail.findViewById(R.id.imgv_share).performClick();
    Intent share = shadowOf(app).getNextStartedActivity();
    assertEquals("image/gif", share.getType());
    assertEquals("Gifs from https://play.google.com/store/apps/details?id=" + app.getPackageName() + " via tenor",
        share.getStringExtra(Intent.EXTRA_TEXT));
    // The stream must be a FileProvider content URI under the "cache" path, not a file path.
    assertEquals(Uri.parse("content://com.misanix.gifs.memes.fileprovider/cache/meme.gif"),
        share.getParcelableExtra(Intent.EXTRA_STREAM));
    assertArrayEquals(gif, Files.readAllBytes(copy.toPath()));
    // Half a second lets the share registration reach the server before trending is read again.
    idle(500);
    assertTrue("the share, registered, lifts it in trending", trendingRank(item) < trendingBefore);

    detail.findViewById(R.id.imgv_share_whatsapp).performClick();
    // No package for that app was added, so the button only shows a toast.
    assertEquals("Please install WhatsApp first", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void snapchatGetsTheDownloadedMp4OnlyWhenInstalled() throws Exception {
    Result item = item("party");
    MediaCollection media = item.getMedias().get(0);
    Activity detail = open(item, media);
    byte[] mp4 = new URL(media.get("mp4").getUrl()).openStream().readAllBytes();
    File download = new File(app.getCacheDir(), "video_meme_snap.mp4");
    // As with the GIF, the mp4 is downloaded on open; the wait ends once the file has the full
    // length.
    assertTrue(idleUntil(() -> download.length() == mp4.length, 5000));
    idle(300);
    detail.findViewById(R.id.imgv_share_snapchat).performClick();
    // With the package absent, the tap only shows a toast and starts nothing.
    assertEquals("SnapChat is not installed. Please install SnapChat first", ShadowToast.getTextOfLatestToast());

    // addPackage makes the package count as installed, so the same tap now sends an intent aimed
    // at it.
    shadowOf(app.getPackageManager()).addPackage("com.snapchat.android");
    detail.findViewById(R.id.imgv_share_snapchat).performClick();
    Intent sent = shadowOf(app).getNextStartedActivity();
    assertEquals("com.snapchat.android", sent.getPackage());
    assertEquals("video/mp4", sent.getType());
    assertEquals(Uri.parse("content://com.misanix.gifs.memes.fileprovider/cache/video_meme_snap.mp4"),
        sent.getParcelableExtra(Intent.EXTRA_STREAM));
    assertArrayEquals(mp4, Files.readAllBytes(download.toPath()));
  }

  @Test
  public void sharesWaitWhileTheFilesLoadAndAFailedMp4SaysSo() throws Exception {
    Result item = item("memes");
    MediaCollection media = item.getMedias().get(0);
    int port = URI.create(media.get("mp4").getUrl()).getPort();
    // ServerSocket(0) binds a free port. Replacing every ":port/" in the media JSON and parsing it
    // back points every media URL at that socket while leaving the rest of the collection
    // unchanged.
    try (ServerSocket silent = new ServerSocket(0)) {
      // A server that takes the connections and never answers: both files stay loading.
      Activity detail = open(item, new Gson().fromJson(
          new Gson().toJson(media).replace(":" + port + "/", ":" + silent.getLocalPort() + "/"), MediaCollection.class));
      idle(500);
      detail.findViewById(R.id.imgv_share).performClick();
      // The GIF share and the Snapchat share each show their own waiting toast while their file is
      // still pending.
      assertEquals("Please wait for file to load", ShadowToast.getTextOfLatestToast());
      detail.findViewById(R.id.imgv_share_snapchat).performClick();
      assertEquals("Loading in progress, please wait! :p", ShadowToast.getTextOfLatestToast());
      // Closing the socket drops the pending connections, so the mp4 download fails; after the
      // next idle the Snapchat button reports please_try_some_other_gif instead of waiting.
      silent.close();
      idle(1000);
      detail.findViewById(R.id.imgv_share_snapchat).performClick();
      assertEquals(app.getString(R.string.please_try_some_other_gif), ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void openingCountsUpToFiftyAndAttemptsReviewOnlyWhileTheRatingPreferenceIsSet() throws Exception {
    AppPreferences prefs = Global.sharePref;
    // With the counter at 49, this open is the fiftieth and must reset it to 0. With the rating
    // flag cleared, nothing may be logged under PlayCore.
    prefs.putInt(prefs.detailOpenTimeKey, 49);
    prefs.clearBoolean(prefs.showRatingKey);
    Result item = item("memes");
    open(item, item.getMedias().get(0));
    assertEquals(0, prefs.getInt(prefs.detailOpenTimeKey));
    assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());

    // With the counter at 10, the open only raises it to 11. Because the flag is now set, the
    // first PlayCore log entry still shows an in-app rating request, so the request follows the
    // flag rather than the count.
    prefs.putInt(prefs.detailOpenTimeKey, 10);
    // Written through the raw SharedPreferences; commit() stores it synchronously before the
    // activity opens.
    prefs.getPrefs().edit().putBoolean(prefs.showRatingKey, true).commit();
    open(item, item.getMedias().get(0));
    assertEquals(11, prefs.getInt(prefs.detailOpenTimeKey));
    assertTrue(ShadowLog.getLogsForTag("PlayCore").get(0).msg.contains("requestInAppReview"));
  }

  /** The first GIF the stand-in finds for the query, through the app's client. */
  private Result item(String query) throws IOException {
    // Searches with an empty second argument and media type "gif", then takes the first result; a
    // query with no results makes get(0) throw IndexOutOfBoundsException.
    return new TenorRepository(ApiClient.getServiceIds(app)).search(query, "", "gif").execute().body().getResults().get(0);
  }

  private int trendingRank(Result item) throws IOException {
    List<String> ids = new TenorRepository(ApiClient.getServiceIds(app)).trending("", "gif").execute().body()
        .getResults().stream().map(Result::getId).collect(Collectors.toList());
    // An item missing from trending ranks as ids.size(), one past the end. For example, with 10
    // ids the rank is 10, and a later appearance at index 3 counts as a rise because 3 < 10.
    return ids.contains(item.getId()) ? ids.indexOf(item.getId()) : ids.size();
  }

  /** Through the detail's launcher; nothing has loaded when this returns. */
  private Activity open(Result item, MediaCollection media) {
    // The plain Activity only serves as the context Launcher.start uses; the intent it starts is
    // then read from the application's shadow.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    GifDetailActivity.Launcher.start(host, item.getId(), media, item.getTitle(), "gif", "Funny");
    // setup() creates, starts and resumes the detail with that intent; its loads are still pending
    // at this point.
    return Robolectric.buildActivity(GifDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
  }

  private static int heart(Activity detail) {
    // getCreatedFromResId gives the drawable resource id the heart currently shows, which is
    // compared with the two heart icons.
    return shadowOf(((ImageView) detail.findViewById(R.id.imgv_fav)).getDrawable()).getCreatedFromResId();
  }

  private static void idle(long millis) throws InterruptedException {
    // A condition that never holds makes idleUntil spend the full time running the looper.
    idleUntil(() -> false, millis);
  }

  /** Runs the main looper while other threads work, until the condition holds or time is up. */
  private static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
    // Each round moves the main looper's clock 10 ms forward and sleeps 10 ms of real time, so
    // delayed posts and background threads both make progress; 5000 ms allows up to 500 rounds.
    for (long waited = 0; waited < millis && !condition.getAsBoolean(); waited += 10) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(10);
    }
    // A last idle runs whatever the final round posted before the condition is read once more.
    shadowOf(Looper.getMainLooper()).idle();
    return condition.getAsBoolean();
  }
}
