/*
 * Shows a home tab that loads categories for one media type, then loads GIFs for each category and
 * renders them in an Epoxy list. The media type is read from the arguments in onCreate, before the
 * lazy controller is first used in onViewCreated. Each category emission calls loadCategoryGifs on
 * the view model, and each successful GIF result is added to items, then deduplicated by
 * categoryId and ordered by position before it reaches the controller. An error view with a retry
 * button appears only while nothing has been shown yet.
 */
package com.misanix.thememe.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.misanix.meme.data.resource.Status
import com.misanix.thememe.R
import com.misanix.thememe.activities.CategoryActivity
import com.misanix.thememe.activities.GifDetailActivity
import com.misanix.thememe.di.Injectable
import com.misanix.thememe.home.view.controlller.CategoryItemController
import com.misanix.thememe.model.CategoryModel
import com.misanix.thememe.model.result.Result
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class HomeFragment2 : DaggerFragment(), Injectable {
    companion object {
        /**
         * Stores the media type under the key that onCreate reads back; creating the fragment
         * without it makes the cast in onCreate throw.
         */
        fun newInstance(mediaType: String): HomeFragment2 {
            return HomeFragment2().apply {
                arguments = Bundle().also {
                    it.putString("param_media_type", mediaType)
                }
            }
        }
    }

    /*
     * this is to inject view model factory to provide HomeViewModel
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var homeFragmentViewModel: HomeViewModel

    private lateinit var mediaType: String
    /**
     * Collects category results across emissions; it can hold several entries with the same
     * categoryId, which are filtered only when passed to the controller.
     */
    private var items: MutableList<CategoryModel> = mutableListOf()

    /**
     * Lazy so that mediaType, set in onCreate, is already assigned when the controller is first
     * built in onViewCreated.
     */
    private val controller by lazy {
        CategoryItemController(::handleMediaClicked, ::handleCategoryClicked, mediaType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeFragmentViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(HomeViewModel::class.java)

        // The cast is not nullable, so a missing argument throws here.
        mediaType = arguments?.get("param_media_type") as String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(com.misanix.gifs.memes.R.layout.fragment_home_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds an empty list first so the controller has data before any result arrives.
        controller.setData(emptyList<CategoryModel>())
        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_home).setController(controller)

        homeFragmentViewModel.categories.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val list = it.data ?: emptyList()
                    // drop items whose category is no longer present or has moved
                    items.removeAll { item -> list.none { entity -> item.categoryId == entity.categoryDisplayName && item.position == entity.position } }

                    // Every successful category emission reloads GIFs for the whole list, and the
                    // results come back through the gifs observer.
                    homeFragmentViewModel.loadCategoryGifs(
                        list,
                        mediaType,
                    )
                }
                else -> {}
            }
        }

        homeFragmentViewModel.gifs.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    val data = result.data as CategoryModel

                    // Categories with no GIF results are skipped, so the progress bar stays
                    // visible until a non-empty category arrives.
                    if (data.gifResponse.results.isNullOrEmpty().not()) {
                        items.add(data)

                        // distinctBy keeps the first entry per categoryId, so for items [A pos 2,
                        // B pos 1, A pos 2] the controller gets [B, A].
                        controller.setData(
                            items.distinctBy { it.categoryId }.sortedBy { it.position },
                        )
                        hideProgressBar()
                    }
                }

                is Result.Error -> {
                    // Errors are ignored once any category is in items, so the visible list is not
                    // replaced by the error view.
                    if (items.isEmpty()) {
                        showError(result.throwable.message ?: "Something went wrong")
                    }
                }
            }
        }

        // starts loading the categories
        homeFragmentViewModel.categoryTrigger.value = Unit

        // Retry reuses the last category value held by the view model; if none has loaded, an
        // empty list is passed.
        requireView().findViewById<Button>(R.id.btn_retry).setOnClickListener {
            showProgressBar()
            val list = homeFragmentViewModel.categories.value
            homeFragmentViewModel.loadCategoryGifs(
                list?.data ?: emptyList(),
                mediaType,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun hideProgressBar() {
        requireView().findViewById<android.widget.ProgressBar>(R.id.progressbar_home_tab).visibility = View.GONE
    }

    private fun showProgressBar() {
        requireView().findViewById<android.widget.ProgressBar>(R.id.progressbar_home_tab).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.incl_error_view_home_tab).visibility = View.GONE
    }

    private fun showError(msg: String) {
        FirebaseCrashlytics.getInstance().log(msg)

        hideProgressBar()

        requireView().findViewById<TextView>(R.id.tv_error_msg).text = msg
        requireView().findViewById<View>(R.id.incl_error_view_home_tab).visibility = View.VISIBLE
    }

    /**
     * If the result has no media, the elvis return leaves without opening the detail screen.
     */
    private fun handleMediaClicked(result: com.tenor.android.core.model.impl.Result, category: String) {
        GifDetailActivity.Launcher.start(
            context = requireActivity(),
            contentId = result.id,
            media = result.medias.firstOrNull() ?: return,
            title = result.title,
            mediaType = mediaType,
            category = category,
        )
    }

    private fun handleCategoryClicked(category: String) {
        CategoryActivity.Launcher.start(
            requireActivity(),
            category,
        )
    }
}
