// The views of layout activity_search that SearchActivity reads through
// kotlinx.android.synthetic.main.activity_search.*; each looks its view up by id.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.chip.ChipGroup
import com.misanix.gifs.memes.R

/**
 * Every read of these properties calls findViewById again, so nothing is cached and the result
 * follows the activity's current content view. A missing id, or a read before setContentView,
 * fails the non-null type with a NullPointerException at the read.
 */
val Activity.toolbar_search: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar_search)

val Activity.search_edt: AutoCompleteTextView
    get() = findViewById<AutoCompleteTextView>(R.id.search_edt)

val Activity.hr_history_chip: ChipGroup
    get() = findViewById<ChipGroup>(R.id.hr_history_chip)

val Activity.ll_trending_tags: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_trending_tags)

val Activity.chip_group_related: ChipGroup
    get() = findViewById<ChipGroup>(R.id.chip_group_related)
