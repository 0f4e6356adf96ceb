package com.misanix.thememe.home.view.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.ad;
import com.airbnb.epoxy.aq;
import com.airbnb.epoxy.as;
import com.airbnb.epoxy.au;
import com.airbnb.epoxy.av;
import com.airbnb.epoxy.aw;
import com.airbnb.epoxy.bc;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.w;

import java.util.BitSet;

/**
 * Model for one preview tile. gifUrl is required and the click listener is optional.
 */
public final class CategoryItemViewModel extends w implements ad<CategoryItemView> {

    private aq<CategoryItemViewModel, CategoryItemView> onBindListener;

    private au<CategoryItemViewModel, CategoryItemView> onUnbindListener;

    private aw<CategoryItemViewModel, CategoryItemView> onVisibilityChangedListener;

    private av<CategoryItemViewModel, CategoryItemView> onVisibilityStateChangedListener;
    private String gifUrl;
    /**
     * Only bit 0 is used. It records that a non-null gifUrl was set.
     */
    private final BitSet assignedAttributes = new BitSet(2);
    private View.OnClickListener clickListener = null;

    public final CategoryItemViewModel clickListener(as<CategoryItemViewModel, CategoryItemView> listener) {
        this.e();
        this.clickListener = new bc<>(listener);
        return this;
    }

    public final CategoryItemViewModel setGifUrl(String url) {
        // Null is rejected before the bit is set, so a failed call leaves the model still
        // unassigned.
        if (url == null) {
            throw new IllegalArgumentException("gifUrl cannot be null");
        } else {
            this.assignedAttributes.set(0);
            this.e();
            this.gifUrl = url;
            return this;
        }
    }

    private void bind(CategoryItemView view) {
        super.b(view);
        view.setClickListener(this.clickListener);
        view.setGifUrl(this.gifUrl);
    }

    @Override
    public final void b(Object view) {
        this.bind((CategoryItemView) view);
    }

    /**
     * Runs when the model is added. Adding it without setGifUrl throws here, before any bind.
     */
    @Override
    public final void a(q controller) {
        super.a(controller);
        this.b(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setGifUrl");
        }
    }

    /**
     * Wraps both dimensions, so the tile's size comes from its inflated layout. The view is built
     * in code, so b() below refuses a layout resource.
     */
    @Override
    public final View a(ViewGroup parent) {
        CategoryItemView view = new CategoryItemView(parent.getContext(), (byte) 0);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * When the previous model is the same type, only changed attributes are pushed to the view.
     * Any other previous type gets a full bind.
     */
    @Override
    public final void a(Object holder, w previousModel) {
        CategoryItemView view = (CategoryItemView) holder;
        if (!(previousModel instanceof CategoryItemViewModel)) {
            this.bind(view);
        } else {
            CategoryItemViewModel other = (CategoryItemViewModel) previousModel;
            super.b(view);
            boolean clickListenerChanged;
            // Listeners are compared only by whether one is set. A new non-null listener replacing
            // another does not reach the view here.
            clickListenerChanged = (this.clickListener == null) != (other.clickListener == null);
            if (clickListenerChanged) {
                view.setClickListener(this.clickListener);
            }

            // An unchanged url skips setGifUrl, so the image is not reloaded and the loading
            // indicator is not shown again.
            if (this.gifUrl != null ? this.gifUrl.equals(other.gifUrl) ^ true : other.gifUrl != null) {
                view.setGifUrl(this.gifUrl);
            }

        }
    }


    /**
     * Clearing the listener stops a recycled view from holding a handler tied to this model's
     * result.
     */
    @Override
    public final void a(Object holder) {
        CategoryItemView view = (CategoryItemView) holder;
        super.a((Object) view);
        view.setClickListener(null);
    }

    @Override
    public final int b() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Listeners count only as present or absent, and gifUrl counts by value. This matches the
     * partial rebind above.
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
     * Must agree with equals. Each listener adds 0 or 1, and gifUrl adds its string hash.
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

    @Override
    public final w a(w.a_2 callback) {
        super.a(callback);
        return this;
    }

    @Override
    public final w b(CharSequence id) {
        super.b(id);
        return this;
    }

    /**
     * Does the same as b(CharSequence) but returns this concrete type, so the chain can go on with
     * clickListener and setGifUrl.
     */
    public final CategoryItemViewModel setStableId(CharSequence id) {
        super.b(id);
        return this;
    }

    @Override
    public final w a(long id) {
        super.a(id);
        return this;
    }


    @Override
    public final void b(int position) {
        a("The model was changed during the bind call.", position);
    }

    @Override
    public final void c(int position) {
        a("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final int a(int value) {
        return value;
    }

}
