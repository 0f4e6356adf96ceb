/*
 * Shows one tab of a two-column staggered grid of Tenor results, filled page by page from either a
 * search or the trending feed. onCreate reads the arguments set by newInstance. onActivityCreated
 * restores the saved page token, builds the adapter over the shared results list and calls
 * loadContent, which picks the request type. Each callback appends to results, refreshes the
 * adapter and advances nextToken. viewAttached, set in onCreateView and cleared in onDestroyView,
 * stops late callbacks from touching a destroyed view.
 */
package com.misanix.thememe.category

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.misanix.thememe.Global
import com.misanix.thememe.R
import com.misanix.thememe.activities.GifDetailActivity
import com.misanix.thememe.adapters.GifAdapter2
import com.misanix.thememe.analytics.EventLogger
import com.misanix.thememe.home.TenorRepository
import com.tenor.android.core.model.impl.Result
import com.tenor.android.core.network.ApiClient
import com.tenor.android.core.response.impl.GifsResponse
import com.tenor.android.core.response.impl.TrendingGifResponse
import com.tenor.android.core.response.WeakRefCallback
import com.tenor.android.core.model.impl.MediaCollection

class GenericTabFragment : Fragment(), View.OnClickListener {

    private lateinit var categoryId: String
    private var searchQuery: String? = null
    private lateinit var mediaType: String

    /**
     * Paging token for the next request, shared by both request paths and the retry button; an
     * empty value asks for the first page.
     */
    private var nextToken = ""
    private lateinit var adapter: GifAdapter2
    /**
     * Handed to the adapter by reference and only ever appended to, so it grows across pages and
     * outlives view recreation while this fragment instance lives.
     */
    private val results = mutableListOf<Result>()
    private var viewAttached = false
    /**
     * Allows one restart from the first page when a search comes back empty.
     */
    private var retryCount = 1

    companion object {

        /**
         * A null query makes loadContent search by category or load trending; category and media
         * type also form the token cache key.
         */
        fun newInstance(categoryId: String, mediaType: String, query: String?): GenericTabFragment {
            val args = Bundle()
            args.putString("param_category_id", categoryId)
            args.putString("param_media_type", mediaType)
            args.putString("param_search", query)
            val fragment = GenericTabFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // These casts throw if a key is absent, but newInstance always puts all three keys.
            categoryId = args.get("param_category_id") as String
            searchQuery = args.get("param_search") as String?
            mediaType = args.get("param_media_type") as String
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewAttached = true
        val v = inflater.inflate(com.misanix.gifs.memes.R.layout.fragment_generic_tab, container, false)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reads the key written by cacheNextToken, e.g. category "Funny" with media type "gif"
        // reads "Funny_gifnew", so a tab resumes after its last cached page rather than the first.
        nextToken = Global.sharePref.getString(categoryId + "_" + mediaType + "new", "") ?: ""

        // The adapter gets the live results list and a callback that reruns loadContent, so any
        // page it requests follows the same branch choice.
        adapter = GifAdapter2(
            requireContext(),
            mediaType,
            results,
            { loadContent() },
            ::startDetailClicked
        )
        requireView().findViewById<RecyclerView>(R.id.rv_generic_frag).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_generic_frag).adapter = adapter
        requireView().findViewById<Button>(R.id.btn_retry).setOnClickListener(this)

        // With results kept from an earlier view, the spinner is hidden at once rather than
        // waiting for the next page.
        if (results.isNotEmpty()) {
            hideProgress()
        }
        loadContent()
    }

    private fun loadContent() {
        // A query takes priority and its token is not saved; any category except "Trending" is
        // searched by its id and does save its token.
        if (searchQuery != null) {
            requestSearch(false)
            return
        } else if (categoryId != "Trending") {
            requestSearch(true)
            return
        } else {
            loadTrending()
        }
    }

    private fun startDetailClicked(id: String, collection: MediaCollection, url: String?) {
        val params = Bundle()
        params.putString("category", categoryId)
        params.putString("media_type", mediaType)
        params.putString("from", "from_main_tabs")
        EventLogger.logEvent(params, "gif_click")
        GifDetailActivity.start(
            requireActivity(), id, collection, url ?: "", mediaType, categoryId
        )

    }

    private fun requestSearch(persistToken: Boolean) {
        if (results.isEmpty()) requireView().findViewById<ProgressBar>(
            R.id.progressbar_generic_tab
        ).visibility = View.VISIBLE
        // Only stickers send a type filter; every other media type sends null.
        val type = if (mediaType == "sticker") mediaType else null
        val call = ApiClient.getInstance(requireContext()).search(
            ApiClient.getServiceIds(requireContext()), searchQuery ?: categoryId, 50, nextToken, null, type, "standard"
        )
        call.enqueue(object : WeakRefCallback<Activity, GifsResponse>(requireActivity()) {
            override fun success(activity: Activity, response: GifsResponse?) {
                // The helpers below call requireView, which would throw once the view is gone.
                if (!viewAttached) return
                hideProgress()
                response?.getResults()?.let {
                    results.addAll(it)
                }
                adapter.notifyDataSetChanged()
                // An empty page restarts once from the first page
                if ((response?.getResults().isNullOrEmpty()) && retryCount > 0) {
                    // Since retryCount starts at 1, this happens at most once per fragment
                    // instance; e.g. a cached token that returns nothing is reset to "" and the
                    // search repeats from page one.
                    retryCount--
                    nextToken = ""
                    if (persistToken) cacheNextToken()
                    requestSearch(persistToken)
                    return
                }
                // "0" marks the end of the results
                nextToken = if (response?.getNext().equals("0")) ""
                else response?.getNext() ?: ""

                // Saving after the end check stores "" for an exhausted category, so its next
                // visit starts from the first page.
                if (persistToken) cacheNextToken()
            }

            override fun failure(activity: Activity, error: Throwable?) {
                if (!viewAttached) return
                // Errors appear only while the grid is empty; a failed later page leaves the
                // listed items as they are.
                if (results.isEmpty()) {
                    showError(error?.message ?: "Something went wrong")
                }
            }
        })
    }

    private fun loadTrending() {
        // Unlike search, trending keeps whatever getNext returns, with no end marker check and no
        // empty-page retry, and always caches it.
        getHomeApi().trending(nextToken, mediaType).enqueue(object : WeakRefCallback<Activity, TrendingGifResponse>(requireActivity()) {
            override fun success(activity: Activity, response: TrendingGifResponse?) {
                if (!viewAttached) return
                hideProgress()
                response?.getResults()?.let { results.addAll(it) }
                adapter.notifyDataSetChanged()
                nextToken = response?.getNext() ?: ""
                cacheNextToken()
            }

            override fun failure(activity: Activity, error: Throwable?) {
                if (!viewAttached) return
                if (results.isEmpty()) {
                    showError(error?.message ?: "Something went wrong")
                }
            }
        })
    }

    private fun cacheNextToken() {
        // The key must match the one read in onActivityCreated or the saved position is lost.
        Global.sharePref.putString(categoryId + "_" + mediaType + "new", nextToken)
    }

    private fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progressbar_generic_tab).visibility =
            View.GONE
    }

    private fun showError(message: String) {
        requireView().findViewById<TextView>(R.id.tv_error_msg).text = message
        requireView().findViewById<View>(R.id.incl_error_view_generic_tab).visibility =
            View.VISIBLE

    }

    /**
     * The retry button shows the spinner, hides the error view and reissues loadContent with the
     * current token.
     */
    override fun onClick(view: View?) {
        requireView().findViewById<ProgressBar>(R.id.progressbar_generic_tab).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.incl_error_view_generic_tab).visibility =
            View.GONE
        loadContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewAttached = false
    }

    /**
     * Built on first use because it needs a context, which only exists once the fragment is
     * attached.
     */
    private val apiLazy by lazy {
        TenorRepository(ApiClient.getServiceIds(requireContext()))
    }

    private fun getHomeApi(): TenorRepository {
        return apiLazy
    }
}
