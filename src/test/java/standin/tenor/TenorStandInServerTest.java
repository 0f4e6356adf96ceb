/*
 * Checks over real HTTP the search paging, filters, trending order and error answer that the app
 * expects of TenorStandInServer. The server is started once for the class with start(0) and
 * reached through getBaseUrl. get() fetches a path without a proxy, parses the JSON body into a
 * Map and leaves the HTTP code in the shared status field. Each test reads that field right after
 * the call it checks.
 */
package standin.tenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The stand-in's rules that the app rests on. */
public class TenorStandInServerTest {
  private static TenorStandInServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = TenorStandInServer.start(0);
  }

  @AfterClass
  public static void stop() {
    server.stop();
  }

  private static int status;

  @SuppressWarnings("unchecked")
  private static Map<String, Object> get(String pathAndQuery) throws Exception {
    HttpURLConnection connection = (HttpURLConnection)
        new URL(server.getBaseUrl() + pathAndQuery).openConnection(Proxy.NO_PROXY);
    status = connection.getResponseCode();
    // getInputStream throws for codes of 400 and above, so their JSON body is read from the error
    // stream instead.
    InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
    try (InputStreamReader reader = new InputStreamReader(body, StandardCharsets.UTF_8)) {
      // Gson fills a raw Map, so result ids must arrive as JSON strings for the String cast in
      // ids().
      return new Gson().fromJson(reader, Map.class);
    }
  }

  @SuppressWarnings("unchecked")
  private static List<String> ids(Map<String, Object> answer) {
    List<String> ids = new ArrayList<>();
    for (Map<String, Object> result : (List<Map<String, Object>>) answer.get("results")) {
      ids.add((String) result.get("id"));
    }
    return ids;
  }

  @Test
  public void pagesWithPosUntilNextMarksTheLastPage() throws Exception {
    Map<String, Object> first = get("search?q=funny&limit=2");
    assertEquals(List.of("1001", "1002"), ids(first));
    // Passing the first page's next back as pos gives the following two results.
    Map<String, Object> last = get("search?q=funny&limit=2&pos=" + first.get("next"));
    assertEquals(List.of("1003", "1004"), ids(last));
    assertEquals("0", last.get("next"));
  }

  @Test
  public void stickersOnlyWhenAskedForAndContentFilterDropsRated() throws Exception {
    assertEquals(List.of("1005"), ids(get("search?q=funny&searchfilter=sticker")));
    assertEquals(List.of("1051", "1054"), ids(get("search?q=party&contentfilter=medium")));
  }

  @Test
  public void trendingPutsTheSharedFirst() throws Exception {
    assertEquals("1001", ids(get("trending?limit=50")).get(0));
    get("registershare?id=1033");
    assertEquals(200, status);
    assertEquals("1033", ids(get("trending?limit=50")).get(0));
  }

  @Test
  public void emptyQueryIsAnError() throws Exception {
    Map<String, Object> answer = get("search?q=");
    assertEquals(400, status);
    assertTrue(answer.containsKey("error"));
  }
}
