/*
 * Describes one EditCategoryItem row for an Epoxy controller: the fluent setters record a category
 * name, whether the remove icon shows and a remove click listener, and each calls onMutation first
 * so that changes made after the model is added are caught by the pre-bind and post-bind checks.
 * buildView creates the row in code. bind pushes the three values into it, either all at once or,
 * when the previous model for the same view is also of this type, only those that differ. equals
 * and hashCode compare listeners only by whether they are null.
 */
package com.misanix.thememe.settings.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

/**
 * Epoxy model for EditCategoryItem. requiredFields bit 1 records whether categoryName was set, and
 * addTo(EpoxyController controller) checks it.
 */
public class EditCategoryItemModel extends EpoxyModel<EditCategoryItem> implements GeneratedModel<EditCategoryItem> {
    private OnModelBoundListener<EditCategoryItemModel, EditCategoryItem> boundListener;
    private OnModelUnboundListener<EditCategoryItemModel, EditCategoryItem> unboundListener;
    private OnModelVisibilityChangedListener<EditCategoryItemModel, EditCategoryItem> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<EditCategoryItemModel, EditCategoryItem> visibilityStateChangedListener;
    /**
     * Sized for three props, though index 1 is the only bit this class sets.
     */
    private final BitSet requiredFields = new BitSet(3);
    /**
     * Defaults to false, so the remove icon stays hidden unless the setter is called with true.
     */
    private boolean removeCategoryVisibility = false;
    /**
     * Holds the name so it can be resolved against the view's Context at bind time.
     */
    private StringAttributeData categoryName = new StringAttributeData();
    private View.OnClickListener removeCategoryListener = null;

    @Override
    public final void unbind(EditCategoryItem object) {
        EditCategoryItem editCategoryItem = (EditCategoryItem) object;
        super.unbind(editCategoryItem);

        // Clearing the listener on unbind stops a recycled view from firing the click handler of a
        // model it no longer shows.
        editCategoryItem.setRemoveCategoryListener(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void bind(final EditCategoryItem holder, EpoxyModel<?> previousModel) {
        // When there is no comparable previous model (a first bind, or a model of another type),
        // every value is applied fresh through bindView.
        if (!(previousModel instanceof EditCategoryItemModel)) {
            bindView((EditCategoryItem) holder);
            return;
        }
        EditCategoryItemModel that = (EditCategoryItemModel) previousModel;
        EditCategoryItem editCategoryItem = (EditCategoryItem) holder;
        super.bind(editCategoryItem);
        // Mirrors equals: listeners are compared only by presence, so the view's listener is
        // replaced only when one side is null and the other is not.
        if ((this.removeCategoryListener == null) != (that.removeCategoryListener == null)) {
            editCategoryItem.setRemoveCategoryListener(removeCategoryListener);
        }
        if (this.removeCategoryVisibility != that.removeCategoryVisibility) {
            editCategoryItem.setRemoveCategoryVisibility(removeCategoryVisibility);
        }
        // The name text is resolved against the view's Context and set only when the stored value
        // differs from the previous model's.
        if (this.categoryName != null ? !this.categoryName.equals(that.categoryName) : that.categoryName != null) {
            editCategoryItem.setCategoryName(this.categoryName.toString(editCategoryItem.getContext()));
        }
    }

    @Override
    public final void bind(EditCategoryItem object) {
        bindView((EditCategoryItem) object);
    }


    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // For example, a model given categoryId and removeCategoryVisibility but never
        // categoryName reaches this throw when the controller adds it.
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for setCategoryName");
        }
    }

    /**
     * Full bind used when there is nothing to diff against: it applies the listener, then the
     * visibility, then the name, each unconditionally.
     */
    private void bindView(EditCategoryItem editCategoryItem) {
        super.bind(editCategoryItem);
        editCategoryItem.setRemoveCategoryListener(removeCategoryListener);
        editCategoryItem.setRemoveCategoryVisibility(removeCategoryVisibility);
        editCategoryItem.setCategoryName(this.categoryName.toString(editCategoryItem.getContext()));
    }

    // model prop
    public final EditCategoryItemModel removeCategoryVisibility(boolean removeCategoryVisibility) {
        onMutation();
        this.removeCategoryVisibility = removeCategoryVisibility;
        return this;
    }

    // model prop
    public final EditCategoryItemModel categoryName(CharSequence categoryName) {
        onMutation();
        // Marks the required name as provided, which addTo checks.
        this.requiredFields.set(1);
        if (categoryName == null) {
            throw new IllegalArgumentException("categoryName cannot be null");
        }
        this.categoryName.setValue(categoryName);
        return this;
    }

    // model prop
    public final EditCategoryItemModel removeCategoryListener(OnModelClickListener<EditCategoryItemModel, EditCategoryItem> removeCategoryListener) {
        onMutation();
        // Wrapped into a View.OnClickListener so the view's plain setter can take it; the wrapper
        // hands the model and view to the callback on click.
        this.removeCategoryListener = new WrappedEpoxyModelClickListener<>(removeCategoryListener);
        return this;
    }

    public final EditCategoryItemModel categoryId(CharSequence id) {
        // The category id string becomes the Epoxy item id, which diffing uses to match rows
        // between builds.
        super.id(id);
        return this;
    }

    /**
     * Installs a callback that replaces this row's span count.
     */
    public final EditCategoryItemModel spacingOverride(EpoxyModel.SpanSizeOverrideCallback spacingFunction) {
        super.spanSizeOverride(spacingFunction);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is always created in code in buildView(ViewGroup), so this model has no layout id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EditCategoryItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EditCategoryItemModel that = (EditCategoryItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (removeCategoryVisibility != that.removeCategoryVisibility) {
            return false;
        }
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null) {
            return false;
        }
        if ((removeCategoryListener == null) != (that.removeCategoryListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 according to whether it is present, in step with equals, so
        // models that are equal under equals get equal hashes.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (removeCategoryVisibility ? 1 : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (removeCategoryListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditCategoryItemModel_{" +
                "removeCategoryVisibility_Boolean=" + removeCategoryVisibility +
                ", categoryName_StringAttributeData=" + categoryName +
                ", removeCategoryListener_OnClickListener=" + removeCategoryListener +
                "}" + super.toString();
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(EditCategoryItem object, int position) {
        // Throws if any setter (each calls onMutation) ran on this model while the view was being
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, EditCategoryItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The byte 0 only selects the public constructor. The row wraps its content in both
        // directions.
        EditCategoryItem editCategoryItem = new EditCategoryItem(parent.getContext(), (byte) 0);
        editCategoryItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editCategoryItem;
    }

    @Override
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getViewType() {
        // A fixed 0 keeps the view type from being taken from the layout id, whose getter throws
        // here.
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full width by default: the row takes every span of the grid when no span size override
        // is applied.
        return totalSpanCount;
    }
}
