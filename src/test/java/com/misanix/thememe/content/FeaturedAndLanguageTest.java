/*
 * Hosts MainFragment and LanguageFragment directly in a bare AppCompatActivity, without going
 * through the app's own navigation, and checks their lists. The show helper adds the fragment and
 * waits until its list has exactly the expected number of laid-out children. It then returns one
 * TextView per row, so each test can read the texts and click their parent rows. The featured test
 * checks the tag order and the intent a tap starts; the language test checks a row's tint and the
 * stored language id.
 */
package com.misanix.thememe.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.Global;
import com.misanix.thememe.Screen;
import com.misanix.thememe.StandInRule;
import com.misanix.thememe.activities.CategoryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens nothing in the app starts, hosted as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedAndLanguageTest {
  /**
   * Applied around each test; the tags and language names expected below depend on what it serves
   * and sets up.
   */
  @Rule public final StandInRule standIn = new StandInRule();
  /**
   * Built with each test instance; setup() moves the activity through create, start and resume, so
   * fragments committed to it attach and lay out at once.
   */
  private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

  /** Hosts the fragment and returns the texts of the first rows of its list once shown. */
  private List<TextView> show(Fragment fragment, int listId, int rows, int textId) {
    // commitNow attaches the fragment synchronously, so its views exist before the lookups below.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    // The list waited for below sits on the pager's second page (index 1), so that page is
    // selected before the list is searched for.
    if (fragment instanceof MainFragment) {
      ((ViewPager) host.findViewById(R.id.viewpageR_main_fragment)).setCurrentItem(1);
    }
    // Polls for up to 5000 ms until the list exists and has exactly rows children; any other
    // count, larger or smaller, fails the assertion.
    assertTrue(new Screen().waitUntil(() -> host.findViewById(listId) != null
        && ((RecyclerView) host.findViewById(listId)).getChildCount() == rows, 5000));
    List<TextView> texts = new ArrayList<>();
    for (int i = 0; i < rows; i++) {
      // findViewHolderForAdapterPosition gives null for positions that are not laid out, so this
      // depends on the wait above having seen every row as a child.
      texts.add(((RecyclerView) host.findViewById(listId)).findViewHolderForAdapterPosition(i).itemView.findViewById(textId));
    }
    return texts;
  }

  @Test
  public void featuredTabListsTheApiTagsAndATapOpensThatCategory() {
    List<TextView> titles = show(new MainFragment(), R.id.rv_category_frag, 6, R.id.tv_gif_title);
    List<String> tags = new ArrayList<>();
    titles.forEach(title -> tags.add(title.getText().toString()));
    assertEquals(List.of("funny", "love", "party", "dance", "thank you", "good morning"), tags);
    ViewPager pager = host.findViewById(R.id.viewpageR_main_fragment);
    assertEquals("the stored categories after the first", "Memes", pager.getAdapter().getPageTitle(2));

    ((View) titles.get(2).getParent()).performClick();
    // The shadow records the started intent instead of launching it, so its target and extras can
    // be read here.
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
    // Index 2 held "party", so the tapped row's own tag is passed on as the category extra.
    assertEquals("party", started.getStringExtra("param_category_id"));
  }

  @Test
  public void languageChoiceIsTintedPerRowAndStoresTheTappedId() {
    TextView portuguese = show(new LanguageFragment(), R.id.rv_select_lang, 2, R.id.tv_language).get(1);
    assertEquals("Portuguese", portuguese.getText().toString());
    View row = (View) portuguese.getParent();
    // The second row must carry the select_color_2 colour, which shows the background is chosen
    // per row position.
    assertEquals(host.getColor(R.color.select_color_2), ((ColorDrawable) row.getBackground()).getColor());

    row.performClick();
    // The tap writes the row's id, not its display name, to key_lang_selected.
    assertEquals("pt", Global.sharePref.getString("key_lang_selected", null));
  }
}
