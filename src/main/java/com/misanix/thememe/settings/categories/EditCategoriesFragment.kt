/*
 * Shows the home-page categories in a two-column Epoxy grid where the user can add, delete and
 * drag to reorder them. The view model is built in onCreate, so it exists before onViewCreated
 * wires the views, the add dialog, drag handling and the observer of its categories LiveData.
 * Every change (insert, remove, reorder) goes straight to the view model's repository, while the
 * grid is refreshed only by that observer. The observer feeds the controller and keeps
 * categoryCount, which the add and delete paths then read.
 */
package com.misanix.thememe.settings.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.misanix.gifs.memes.R
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity
import com.misanix.meme.data.resource.Resource
import com.misanix.meme.data.resource.Status
import com.misanix.thememe.analytics.EventLogger
import com.misanix.thememe.di.Injectable
import com.misanix.thememe.settings.view.EditCategoryItemModel
import com.misanix.thememe.settings.viewmodel.CategoriesViewModel
import com.misanix.thememe.settings.view.controller.EditCategoryController

import dagger.android.support.DaggerFragment

import javax.inject.Inject

/**
 * fragment that is meant to render view for viewing and editing categories
 */
class EditCategoriesFragment : DaggerFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var editCategoriesViewModel: CategoriesViewModel

    /**
     * Size of the last successfully loaded list; stays 0 until the first SUCCESS arrives.
     */
    private var categoryCount: Int = 0

    /**
     * The controller is given removeCategoryListener at construction and calls it with the
     * category string to delete.
     */
    private val controller = EditCategoryController(
        this::removeCategoryListener
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DaggerFragment injects in onAttach, so viewModelFactory is already set by the time this
        // line runs.
        editCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoriesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.edit_home_page_categories_fragment, container, false)
    }

    private fun addNewCategory(categoryName: String) {
        // The name fills both leading fields, and the position goes one past the current count, so
        // with 3 categories the new one gets position 4.
        editCategoriesViewModel.repository.insertCategory(
            HomeCategoriesEntity(
                categoryName,
                categoryName,
                categoryCount + 1
            )
        )
        EventLogger.logCategoryAdded(categoryName)
        Toast.makeText(requireContext(), getString(R.string.new_category_added), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same span count goes to the layout manager and the controller, so the controller's
        // spanSizeLookup matches the two-column grid.
        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            controller.setSpanCount(2)
            spanSizeLookup = controller.spanSizeLookup
        }

        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_home_edit_home_categories)
            .apply {
                setController(controller)

            }

        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_home_edit_home_categories)
            .apply {
                this.layoutManager = layoutManager
            }

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.edit_home_page_categories)
        }

        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fab_add_new_category).apply {
            this.setOnClickListener {
                val dialog = AddCategoryDialog().apply {
                    addCategory = ::addNewCategory
                }
                dialog.show(childFragmentManager, "")
            }
        }
        // A dialog the system restored (after a rotation) gets its callback again.
        (childFragmentManager.findFragmentByTag("") as AddCategoryDialog?)?.addCategory = ::addNewCategory

        // This implementation is solely used to update rows in list with new position with long press and drag
        EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(requireView().findViewById<EpoxyRecyclerView>(R.id.rv_home_edit_home_categories))
            .withDirections(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            .withTarget(EditCategoryItemModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<EditCategoryItemModel>() {
                // Called for each step of a drag, with adapter positions that swapCategories uses
                // as list indexes.
                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: EditCategoryItemModel,
                    itemView: View
                ) {
                    swapCategories(fromPosition, toPosition)

                }
            })

        editCategoriesViewModel.categories.observe(
            viewLifecycleOwner,
            Observer { result: Resource<List<HomeCategoriesEntity>> ->
                if (result.status == Status.SUCCESS) {
                    // Results with any other status are ignored, so the previous list and count
                    // stay in place; null data sets the count to 0.
                    controller.setData(result.data)
                    setCategoryCount(result.data?.size ?: 0)
                    EventLogger.logCategorySize(categoryCount)
                }
            })
        // Fired only after the observer is registered, so the result of this refresh is observed.
        editCategoriesViewModel.refreshTrigger.setValue(Unit)
    }

    /**
     * Swaps the stored position fields of the two entities and writes back the whole list. Given
     * from at index 0 with position 1 and to at index 2 with position 3, from gets 3 and to gets
     * 1. Both indexes must lie within the current list. If no list is loaded, nothing is written.
     */
    private fun swapCategories(fromPosition: Int, toPosition: Int) {
        val list = editCategoriesViewModel.categories.value?.data
        val from = list?.get(fromPosition)
        val to = list?.get(toPosition)

        if (from != null && to != null) {

            val tempPosition = from.position
            val fromEntity = HomeCategoriesEntity.withPosition(from, to.position)
            val toEntity = HomeCategoriesEntity.withPosition(to, tempPosition)
            val mList = list.toMutableList()
            mList.set(fromPosition, fromEntity)
            mList.set(toPosition, toEntity)
            editCategoriesViewModel.repository.insertCategories(mList)
            EventLogger.logCategoriesRearranged(mList.map { it.categoryId })
        }
    }

    private fun removeCategoryListener(categoryToBeDeleted: String) {
        // With exactly one category left, the deletion is refused. A count of 0, before the first
        // load, does not block it.
        if (categoryCount == 1) {
            Toast.makeText(requireContext(), "There should be at least one category!!", Toast.LENGTH_LONG)
                .show()
            return
        }
        editCategoriesViewModel.repository.removeCategory(categoryToBeDeleted)
        EventLogger.logCategoryRemoved(categoryToBeDeleted)
    }

    private fun setCategoryCount(categoryCount: Int) {
        this.categoryCount = categoryCount
    }

    companion object
}
