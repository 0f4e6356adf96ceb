/*
 * Checks that the launcher activity starts through the real manifest and injection path, and
 * survives a rotation without stacking fragments.
 */
package com.misanix.thememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.misanix.gifs.memes.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Rule public final StandInRule standIn = new StandInRule();

  @Test
  public void startsFromTheManifestToHomeWithToolbarMenuAndBottomNavigation() {
    Screen screen = Screen.launchMain();
    MainActivity activity = (MainActivity) screen.activity();
    // The running Application is the test subclass, so its superclass, not its own class, is
    // compared with Global.
    assertSame(Global.class, activity.getApplication().getClass().getSuperclass());
    assertNotNull("injected by the Dagger graph", activity.androidInjector);
    BottomNavigationView navigation = activity.findViewById(R.id.bottom_nav_view_main);
    assertEquals(R.id.action_home, navigation.getSelectedItemId());
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertEquals(toolbar.getTitle(), activity.getSupportActionBar().getTitle());
    assertNotNull(toolbar.getMenu().findItem(R.id.action_search));
    // After recreation, the restored home must be the only fragment in the container and keep
    // exactly one child; adding the fragment again on every create would fail both checks.
    screen.rotate();
    assertEquals("one home after a rotation", 1, screen.fragmentsIn("framelayout_main"));
    assertEquals(1, ((MainActivity) screen.activity()).getSupportFragmentManager()
        .findFragmentById(R.id.framelayout_main).getChildFragmentManager().getFragments().size());
  }
}
