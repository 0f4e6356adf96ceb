/*
 * Calls TenorRepository through the service ApiClient builds for the app, and checks that a
 * "party" search returns only the ids the content filter allows, in order. It also checks that
 * every result's media URL points at the loopback address, so the results come through the app's
 * configured client and interceptor.
 */
package com.misanix.thememe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.misanix.thememe.StandInRule;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.network.ApiClient;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TenorRepositoryTest {
  @Rule public final StandInRule standIn = new StandInRule();

  /** Through the client Global sets up: the content filter leaves out the r-rated party GIF. */
  @Test
  public void searchBringsBackCatalogueResultsThroughTheInterceptor() throws Exception {
    TenorRepository repository =
        new TenorRepository(ApiClient.getServiceIds(RuntimeEnvironment.getApplication()));
    GifsResponse answer = repository.search("party", "", "gif").execute().body();
    List<String> ids = new ArrayList<>();
    for (Result result : answer.getResults()) {
      ids.add(result.getId());
      // Every result's first tinygif URL must point at 127.0.0.1.
      assertTrue(result.getMedias().get(0).get("tinygif").getUrl().startsWith("http://127.0.0.1:"));
    }
    // Exactly these ids in this order; the filtered party GIF is missing between them.
    assertEquals(List.of("1051", "1054"), ids);
  }
}
