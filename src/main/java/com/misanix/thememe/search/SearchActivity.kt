/*
 * Runs the search screen. Typing in the search field schedules a debounced autocomplete request
 * that fills the dropdown adapter. A search can be started from the keyboard's search action, a
 * dropdown item, a trending tag, a history chip or a related-term chip, and every one of these
 * calls performSearch. performSearch swaps in the results fragment, logs the event, fetches
 * related terms, stores the query through the view model and registers the search. Stored history
 * arrives through the view model's LiveData and is redrawn as chips, and trending terms are
 * fetched once in onCreate. The companion functions take the activity as a parameter and reach its
 * views and private members directly.
 */
package com.misanix.thememe.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.misanix.gifs.memes.R
import com.misanix.meme.data.entities.search.SearchHistoryEntity
import com.misanix.meme.data.resource.Resource
import com.misanix.thememe.BaseActivity
import com.misanix.thememe.analytics.EventLogger
import com.misanix.thememe.content.ContentContainerFragment
import com.tenor.android.core.network.ApiClient
import com.tenor.android.core.response.WeakRefCallback
import com.tenor.android.core.response.impl.AutocompleteResponse
import com.tenor.android.core.response.impl.SearchSuggestionResponse
import com.tenor.android.core.response.impl.TrendingTermResponse
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Assigned in onCreate before any listener can fire; performSearch and the history chips'
    // close action use it, so they depend on onCreate having run.
    private lateinit var searchHistoryViewModel: SearchViewModel

    // Filled by loadAutoCompleteSuggestions and attached to search_edt in onCreate; rows use the
    // platform select_dialog_item layout.
    private val suggestionAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            this, android.R.layout.select_dialog_item
        )
    }

    // The no-argument Handler binds to the looper of the thread that first touches it, which here
    // is the UI thread inside afterTextChanged.
    private val mainHandler by lazy { Handler() }

    private val searchRunnable = Runnable {
        // Reads the field when the runnable fires, not when it was posted. Clearing the field does
        // not cancel a pending post, so this check stops a request for an empty query.
        if (search_edt.length() > 0) {
            loadAutoCompleteSuggestions(this, search_edt.text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setSupportActionBar(toolbar_search)
        search_edt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Other actions return false so the view
                // handles them as it normally would.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(search_edt)
                    // Checks raw length only, so whitespace-only input passes here and is rejected
                    // by the trim check in performSearch instead.
                    if (search_edt.length() == 0) {
                        Toast.makeText(
                            this@SearchActivity,
                            "Please enter search term",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return true
                    }
                    performSearch(this@SearchActivity)
                    return true
                }
                return false
            }
        })

        search_edt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 0) {
                    // Debounce: each change cancels the pending request and schedules a new one
                    // 200 ms later. Typing "cat" quickly therefore sends one request for "cat",
                    // not three. A change that leaves the field empty schedules nothing.
                    mainHandler.removeCallbacks(searchRunnable)
                    mainHandler.postDelayed(searchRunnable, 200)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        search_edt.setAdapter(suggestionAdapter)
        // Searches whatever text is in the field when the item is clicked, and logs that same
        // text.
        search_edt.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            performSearch(this)
            hideKeyboard(search_edt)
            EventLogger.logAutoCompleteSelected(search_edt.text.toString())
        })

        searchHistoryViewModel =
            ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
        searchHistoryViewModel.historyList
            .observe(this, Observer<Resource<List<SearchHistoryEntity>>> { resourceData ->
                hr_history_chip.removeAllViews()
                addHistoryChips(this, resourceData.data ?: emptyList())
            })
        // Starts loading the stored search history
        searchHistoryViewModel.trigger.value = Unit

        // Asks for 5 trending terms. WeakRefCallback holds the activity weakly, and the
        // isFinishing check keeps views from being added to an activity that is closing.
        ApiClient.getInstance(applicationContext)
            .getTrending(ApiClient.getServiceIds(applicationContext), 5)
            .enqueue(object : WeakRefCallback<Activity, TrendingTermResponse>(this) {
                override fun success(ctx: Activity, response: TrendingTermResponse?) {
                    if (!isFinishing && response != null) {
                        response.trendingTerms?.forEach { trendingTag ->
                            val trendingTagsView = TrendingTagsView(this@SearchActivity).apply {
                                setText(trendingTag)
                                setItemSelectedListener(View.OnClickListener { v: View? ->
                                    search_edt.setText(trendingTag)
                                    performSearch(this@SearchActivity)
                                    EventLogger.logTrendingTagClicked(trendingTag)
                                })
                            }
                            ll_trending_tags.addView(trendingTagsView)
                        }
                    }
                }

                override fun failure(ctx: Activity, t: Throwable?) {
                    // Failures are only recorded to Crashlytics; the user sees no message and the
                    // trending area stays empty.
                    t?.let {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    fun hideKeyboard(view: View) {
        // Uses the given view's window token. Any exception is swallowed, so hiding the keyboard
        // cannot break the search flow that calls it.
        try {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        } catch (_: Exception) {
        }
    }

    companion object {

        /**
         * Adds one chip per entity in list order and expects the caller to have cleared the row
         * first. Tapping a chip refills the field and searches; the close icon deletes that entry.
         */
        fun addHistoryChips(activity: SearchActivity, result: List<SearchHistoryEntity>) {
            result.forEach { searchHistoryEntity ->
                val chip = Chip(activity)
                chip.apply {
                    text = searchHistoryEntity.searchQuery
                    isCloseIconVisible = true
                    setOnClickListener {
                        activity.search_edt.setText(searchHistoryEntity.searchQuery)
                        performSearch(activity)
                        EventLogger.logSearchHistoryClicked(searchHistoryEntity.searchQuery)
                    }
                    setOnCloseIconClickListener {
                        // Removes the chip at once instead of waiting for the view model. If the
                        // history LiveData emits again, the observer rebuilds the whole row
                        // anyway.
                        activity.hr_history_chip.removeView(it)
                        activity.searchHistoryViewModel.removeSearchHistoryEntity(
                            searchHistoryEntity.searchQuery
                        )
                        EventLogger.logSearchHistoryDeleted(searchHistoryEntity.searchQuery)
                    }
                }
                activity.hr_history_chip.addView(chip)
            }
        }

        fun performSearch(activity: SearchActivity) {
            val query = activity.search_edt.text.toString()
            // "   " trims to empty, shows the toast and stops here. A non-blank query is used
            // untrimmed everywhere below, so surrounding spaces reach the fragment, the history
            // and the API.
            if (query.trim().isEmpty()) {
                Toast.makeText(activity, "Search Query cannot be empty", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // Once a search has run, trending tags stay hidden for the rest of this activity.
            activity.ll_trending_tags.visibility = View.GONE
            // replace drops the previous results fragment, so only the latest search is shown.
            // commit is asynchronous, so the fragment is attached after this method returns.
            activity.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.framelayout_search,
                    ContentContainerFragment.newInstance(activity.search_edt.text.toString(), true)
                )
                .commit()

            val params = Bundle()
            params.putString("search_text", query)
            EventLogger.logEvent(params, "search")
            if (activity.search_edt.text.isNotEmpty()) {
                // Asks for 4 related terms, which showRelatedTerms draws as chips if the activity
                // is still open.
                ApiClient.getInstance(activity.applicationContext)
                    .getSearchSuggestions(
                        ApiClient.getServiceIds(activity.applicationContext),
                        activity.search_edt.text.toString(), 4
                    )
                    .enqueue(object : WeakRefCallback<Activity, SearchSuggestionResponse>(activity) {
                        override fun success(ctx: Activity, response: SearchSuggestionResponse?) {
                            if (!activity.isFinishing) {
                                showRelatedTerms(activity, response)
                            }
                        }

                        override fun failure(
                            ctx: Activity,
                            t: Throwable?
                        ) {
                            t?.let {
                                FirebaseCrashlytics.getInstance().recordException(it)
                            }
                        }
                    })
            }
            // Each search is stored in the history, including searches started from history or
            // suggestion chips.
            activity.searchHistoryViewModel.insertSearchHistoryEntity(SearchHistoryEntity(query))
            ApiClient.getInstance()
                .registerSearch(
                    ApiClient.getServiceIds(activity.applicationContext),
                    activity.search_edt.text.toString(), ""
                ).enqueue(object : WeakRefCallback<Activity, Void?>(activity) {
                    override fun success(ctx: Activity, response: Void?) {}
                    override fun failure(ctx: Activity, t: Throwable?) {}
                })
        }

        fun showRelatedTerms(activity: SearchActivity, response: SearchSuggestionResponse?) {
            // The group is made visible and cleared even when the response is null or has no
            // results, which leaves an empty visible group.
            activity.chip_group_related.visibility = View.VISIBLE
            activity.chip_group_related.removeAllViews()
            response?.results?.forEach { data ->
                val chip = Chip(activity)
                chip.text = data
                chip.isCloseIconVisible = false
                // A related-term chip starts a new search, which requests a new set of related
                // terms that replaces these chips.
                chip.setOnClickListener {
                    activity.search_edt.setText(data)
                    performSearch(activity)
                    EventLogger.logSearchSuggestionClicked(data)
                }
                activity.chip_group_related.addView(chip)
            }
        }

        fun loadAutoCompleteSuggestions(activity: SearchActivity, query: String) {
            // Requests up to 20 completions for the query captured when the debounce fired.
            ApiClient.getInstance(activity.applicationContext)
                .getAutoCompleteSuggesstions(
                    ApiClient.getServiceIds(activity.applicationContext),
                    query, 20
                ).enqueue(object : WeakRefCallback<Activity, AutocompleteResponse>(activity) {
                    override fun success(
                        ctx: Activity, response: AutocompleteResponse?
                    ) {
                        if (activity.isFinishing) {
                            return
                        }
                        // A null or empty result leaves the previous suggestions in the adapter
                        // unchanged.
                        if (response?.results?.isNotEmpty() == true) {
                            activity.suggestionAdapter.apply {
                                clear()
                                addAll(response?.results ?: listOf())
                                // Filtering with the field's current text, not the query that was
                                // sent, shows matches for what is typed now, even if typing went
                                // on during the request.
                                filter.filter(activity.search_edt.text)
                            }
                        }
                    }

                    override fun failure(ctx: Activity, t: Throwable?) {
                        // Only recorded to Crashlytics; the dropdown keeps its previous contents.
                        t?.let {
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                    }
                })
        }
    }
}
