/*
 * Shows one category or search term as a toolbar over two swipeable tabs, one for GIFs and one for
 * stickers. newInstance stores the options in the fragment's arguments. onActivityCreated reads
 * those arguments and then either hides the toolbar or makes it the host activity's action bar. It
 * also fills a TabPagerAdapter with two GenericTabFragment pages and binds the pager to the tab
 * strip.
 */
package com.misanix.thememe.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.misanix.gifs.memes.R
import com.misanix.thememe.adapters.TabPagerAdapter
import com.misanix.thememe.category.GenericTabFragment

class ContentContainerFragment : Fragment() {

	companion object Factory {
		private const val PARAM_CATEGORY_ID = "param_category_id"
		private const val PARAM_SEARCH = "param_search"
		private const val PARAM_ADD_HEADER = "param_add_header"

		/**
		 * shouldAddHeader false leaves the host's action bar alone and hides this fragment's toolbar,
		 * for hosts that have their own (the detail screen's related items).
		 */
		@JvmOverloads
		fun newInstance(
			categoryId: String,
			isSearch: Boolean = false,
			shouldAddHeader: Boolean = true
		): Fragment = ContentContainerFragment().apply {
			arguments = Bundle().apply {
				putString(PARAM_CATEGORY_ID, categoryId)
				putBoolean(PARAM_SEARCH, isSearch)
				putBoolean(PARAM_ADD_HEADER, shouldAddHeader)
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_content_container, container, false)
	}

	private lateinit var mainTabsAdapter: TabPagerAdapter


	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// The default of true matches newInstance's default, so arguments without this flag still
		// show the header.
		if (!requireArguments().getBoolean(PARAM_ADD_HEADER, true))
			requireView().findViewById<View>(R.id.toolbar).visibility = View.GONE
		else (activity as AppCompatActivity).let {
			it.setSupportActionBar(requireView().findViewById(R.id.toolbar))
			it.supportActionBar?.title = getCategoryId()
		}
		// childFragmentManager nests the tab fragments under this fragment, so they are saved and
		// restored with it.
		mainTabsAdapter = TabPagerAdapter(childFragmentManager)

		val categoryId = getCategoryId()
		// For a search, the category id doubles as the query: newInstance("cats", true) gives both
		// tabs categoryId "cats" and search "cats", while the default gives search null.
		val search = if (arguments?.getBoolean(PARAM_SEARCH) == true)
			categoryId
		else
			null


		// Adding order sets tab order, so GIFs come first and stickers second.
		addTab(
			getString(R.string.gifs),
			GenericTabFragment.newInstance(categoryId, "gif", search)
		)
		addTab(
			getString(R.string.sticker),
			GenericTabFragment.newInstance(categoryId, "sticker", search)
		)

		// The adapter must already be filled and attached here, because setupWithViewPager builds
		// the tabs from the pager's adapter.
		requireView().findViewById<ViewPager>(R.id.viewpager_content_container).adapter = mainTabsAdapter
		requireView().findViewById<TabLayout>(R.id.tablayout_content_container)
			.setupWithViewPager(
				requireView().findViewById<ViewPager>(
					R.id.viewpager_content_container
				)
			)


	}

	/**
	 * Throws if the id is missing or not a String.
	 */
	private fun getCategoryId() = requireArguments().get(PARAM_CATEGORY_ID) as String

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Adds to both lists in the same order, so each fragment and its title stay at the same index.
	 */
	private fun addTab(
		title: String,
		fragment: Fragment
	) {
		mainTabsAdapter.fragments.add(fragment)
		mainTabsAdapter.titles.add(title)
	}
}
