/*
 * Epoxy model for one preview tile in a category carousel. It requires a GIF URL, may hold a click
 * listener, builds a CategoryItemView in code and sets both on it in bind. Against a previous tile
 * model it pushes only what changed, so an unchanged URL does not restart the image load. equals
 * and hashCode feed Epoxy's diff, and the bind hooks throw if the model changes after being added.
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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public final class CategoryItemViewModel extends EpoxyModel<CategoryItemView> implements GeneratedModel<CategoryItemView> {

    private OnModelBoundListener<CategoryItemViewModel, CategoryItemView> onBindListener;

    private OnModelUnboundListener<CategoryItemViewModel, CategoryItemView> onUnbindListener;

    private OnModelVisibilityChangedListener<CategoryItemViewModel, CategoryItemView> onVisibilityChangedListener;

    private OnModelVisibilityStateChangedListener<CategoryItemViewModel, CategoryItemView> onVisibilityStateChangedListener;
    /**
     * Set only through setGifUrl, which rejects null. An empty string is accepted.
     */
    private String gifUrl;
    /**
     * Bit 0 records that setGifUrl was called, and addTo checks it.
     */
    private final BitSet assignedAttributes = new BitSet(2);
    private View.OnClickListener clickListener = null;

    /**
     * The Epoxy listener is wrapped into a plain View.OnClickListener for the view. onMutation
     * runs first so that a change after the model was added can be reported.
     */
    public final CategoryItemViewModel clickListener(OnModelClickListener<CategoryItemViewModel, CategoryItemView> listener) {
        this.onMutation();
        this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    /**
     * A null URL throws before anything changes. Otherwise the attribute is marked as assigned and
     * the URL is stored.
     */
    public final CategoryItemViewModel setGifUrl(String url) {
        if (url == null) {
            throw new IllegalArgumentException("gifUrl cannot be null");
        } else {
            this.assignedAttributes.set(0);
            this.onMutation();
            this.gifUrl = url;
            return this;
        }
    }

    /**
     * Full bind, which sets the listener and starts loading the URL. It is used on a first bind or
     * when the previous model is of another type.
     */
    public void bind(CategoryItemView view) {
        super.bind(view);
        view.setClickListener(this.clickListener);
        view.setGifUrl(this.gifUrl);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Adds the model, records it for debug validation, and then requires that setGifUrl was
        // called.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setGifUrl");
        }
    }

    /**
     * Wraps both dimensions, so the tile's size comes from its inflated layout. The view is built
     * in code, so getDefaultLayout() below refuses a layout resource.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        // The (byte) 0 argument selects the public constructor that chains to the private one with
        // null attributes and style 0.
        CategoryItemView view = new CategoryItemView(parent.getContext(), (byte) 0);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(CategoryItemView holder, EpoxyModel previousModel) {
        CategoryItemView view = (CategoryItemView) holder;
        // With a previous tile model, only what differs is pushed to the view.
        if (!(previousModel instanceof CategoryItemViewModel)) {
            this.bind(view);
        } else {
            CategoryItemViewModel other = (CategoryItemViewModel) previousModel;
            super.bind(view);
            boolean clickListenerChanged;
            // Listeners are compared only by whether one is set, and the view's listener is reset
            // only when that differs.
            clickListenerChanged = (this.clickListener == null) != (other.clickListener == null);
            if (clickListenerChanged) {
                view.setClickListener(this.clickListener);
            }

            // A different URL starts a new Fresco load. An equal one leaves the current image
            // untouched.
            if (this.gifUrl != null ? this.gifUrl.equals(other.gifUrl) ^ true : other.gifUrl != null) {
                view.setGifUrl(this.gifUrl);
            }

        }
    }


    @Override
    public final void unbind(CategoryItemView holder) {
        CategoryItemView view = (CategoryItemView) holder;
        // Clearing the listener on unbind keeps a recycled tile from holding this model's
        // listener.
        super.unbind(view);
        view.setClickListener(null);
    }

    /**
     * The view comes from buildView, so there is no layout resource. Asking for the default layout
     * throws.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Used by Epoxy's diff. Beyond the base model state, listeners are compared only by presence
     * and the URL by value. Two tiles with the same id and URL are therefore equal even when their
     * click handlers differ.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CategoryItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CategoryItemViewModel other = (CategoryItemViewModel) o;
            if ((this.onBindListener == null) != (other.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (other.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (other.onVisibilityChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (other.onVisibilityStateChangedListener == null)) {
                return false;
            } else if (this.gifUrl != null ? this.gifUrl.equals(other.gifUrl) ^ true : other.gifUrl != null) {
                return false;
            } else {
                return (this.clickListener == null) == (other.clickListener == null);
            }
        }
    }

    /**
     * Mirrors equals, with each presence flag counting as 0 or 1. With no bind, unbind or
     * visibility listeners, the base hash h becomes h·31⁴. The URL hash and the click-listener
     * flag are then folded in with the same multiply-by-31 step.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = (result * 31 + (this.onBindListener != null ? 1 : 0)) * 31 + (this.onUnbindListener != null ? 1 : 0);
        result = (result * 31 + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31 + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = result * 31 + (this.gifUrl != null ? this.gifUrl.hashCode() : 0);
        result = result * 31 + (this.clickListener == null ? 0 : 1);
        return result;
    }

    /**
     * Lists this model's fields, then appends the base model's own string.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CategoryItemViewModel_{");
        builder.append("gifUrl_String=").append(this.gifUrl).append(", ");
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
     * clickListener and setGifUrl.
     */
    public final CategoryItemViewModel setStableId(CharSequence id) {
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
    public final void handlePostBind(CategoryItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CategoryItemView object, int position) {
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
     * Asks for the full span count whenever the tile is laid out in a grid.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
