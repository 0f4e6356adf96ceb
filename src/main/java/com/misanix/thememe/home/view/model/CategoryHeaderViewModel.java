/*
 * Epoxy model for the category header row. It holds a required title and an optional click
 * listener, builds a CategoryHeaderView in code and pushes both values onto it in bind. When Epoxy
 * rebinds against a previous header model, only the properties that differ are touched. equals and
 * hashCode decide what counts as a change for Epoxy's diffing, and the pre- and post-bind checks
 * throw if the model is mutated after being added to a controller.
 */
package com.misanix.thememe.home.view.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public final class CategoryHeaderViewModel extends EpoxyModel<CategoryHeaderView> implements GeneratedModel<CategoryHeaderView> {

    private OnModelBoundListener<CategoryHeaderViewModel, CategoryHeaderView> onBindListener;

    private OnModelUnboundListener<CategoryHeaderViewModel, CategoryHeaderView> onUnbindListener;

    private OnModelVisibilityChangedListener<CategoryHeaderViewModel, CategoryHeaderView> onVisibilityChangedListener;

    private OnModelVisibilityStateChangedListener<CategoryHeaderViewModel, CategoryHeaderView> onVisibilityStateChangedListener;
    /**
     * Bit 0 records whether setTitle was called. addTo throws if it was not.
     */
    private final BitSet assignedAttributes = new BitSet(2);
    /**
     * Holds the title as a CharSequence and resolves it to text against the view's Context at bind
     * time.
     */
    private StringAttributeData title = new StringAttributeData();
    private View.OnClickListener clickListener = null;

    /**
     * The Epoxy listener is wrapped into a plain View.OnClickListener that the view can take.
     * onMutation runs first so that a change after the model was added can be reported.
     */
    public final CategoryHeaderViewModel clickListener(OnModelClickListener<CategoryHeaderViewModel, CategoryHeaderView> listener) {
        this.onMutation();
        this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    /**
     * A null title throws IllegalArgumentException and leaves the previous title in place.
     */
    public final CategoryHeaderViewModel setTitle(CharSequence title) {
        this.onMutation();
        this.assignedAttributes.set(0);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        } else {
            this.title.setValue(title);
            return this;
        }
    }

    /**
     * Full bind, which sets both the listener and the resolved title. It is used on a first bind
     * or when the previous model is of another type.
     */
    public void bind(CategoryHeaderView view) {
        super.bind(view);
        view.setClickListener(this.clickListener);
        view.setTitle(this.title.toString(view.getContext()));
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Adds the model, records it for debug validation, and then requires that setTitle was
        // called.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * Width matches the parent and height wraps the content. The view is built in code, which is
     * why getDefaultLayout() below refuses a layout resource.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        // The (byte) 0 argument selects the public constructor that chains to the private one with
        // null attributes and style 0.
        CategoryHeaderView view = new CategoryHeaderView(parent.getContext(), (byte) 0);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(CategoryHeaderView holder, EpoxyModel previousModel) {
        CategoryHeaderView view = (CategoryHeaderView) holder;
        // With a previous header model, only what differs is pushed to the view.
        if (!(previousModel instanceof CategoryHeaderViewModel)) {
            this.bind(view);
        } else {
            CategoryHeaderViewModel other = (CategoryHeaderViewModel) previousModel;
            super.bind(view);
            boolean clickListenerChanged;
            // Listeners are compared only by whether one is set, and the view's listener is reset
            // only when that differs.
            clickListenerChanged = (this.clickListener == null) != (other.clickListener == null);
            if (clickListenerChanged) {
                view.setClickListener(this.clickListener);
            }

            // The title is compared by value, so an unchanged title skips the setTitle call.
            if (this.title != null ? this.title.equals(other.title) ^ true : other.title != null) {
                view.setTitle(this.title.toString(view.getContext()));
            }

        }
    }


    @Override
    public final void unbind(CategoryHeaderView holder) {
        CategoryHeaderView view = (CategoryHeaderView) holder;
        // Clearing the listener on unbind keeps a recycled view from holding this model's
        // listener.
        super.unbind(view);
        view.setClickListener(null);
    }

    /**
     * The view comes from buildView, so there is no layout resource. Anything that asks for the
     * default layout gets an exception.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Used by Epoxy's diff. Beyond the base model state, listeners are compared only by presence
     * and the title by value. Two headers with the same id and title are therefore equal even when
     * their click handlers differ.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CategoryHeaderViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CategoryHeaderViewModel other = (CategoryHeaderViewModel) o;
            if ((this.onBindListener == null) != (other.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (other.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (other.onVisibilityChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (other.onVisibilityStateChangedListener == null)) {
                return false;
            } else if (this.title != null ? this.title.equals(other.title) ^ true : other.title != null) {
                return false;
            } else {
                return (this.clickListener == null) == (other.clickListener == null);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mirrors equals, with each presence flag counting as 0 or 1. With no bind, unbind or
        // visibility listeners, the base hash h becomes h·31⁴. The title hash and the
        // click-listener flag are then folded in with the same multiply-by-31 step.
        int result = super.hashCode();
        result = (result * 31 + (this.onBindListener != null ? 1 : 0)) * 31 + (this.onUnbindListener != null ? 1 : 0);
        result = (result * 31 + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31 + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.clickListener == null ? 0 : 1);
        return result;
    }

    /**
     * Lists this model's fields, then appends the base model's own string.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CategoryHeaderViewModel_{");
        builder.append("title_StringAttributeData=").append(this.title).append(", ");
        builder.append("clickListener_OnClickListener=").append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Calls the base and returns this, so chained calls keep working on the same model object.
     */
    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Does the same as id(CharSequence) but returns this concrete type, so the chain can go on with
     * setTitle and clickListener.
     */
    public final CategoryHeaderViewModel setStableId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }


    /**
     * Both bind hooks use Epoxy's check that the model's hash still matches the one recorded when
     * it was added, and report the position if it does not.
     */
    @Override
    public final void handlePostBind(CategoryHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CategoryHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Epoxy's default view type comes from the layout, which getDefaultLayout refuses, so a fixed
     * type is returned instead.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Takes the full span count, so in a grid the header fills a whole row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
