/*
 * Builds a CategoryMore view in code and passes it a click listener as an Epoxy model. The
 * controller adds the model through addTo, then binding sets the listener on the view. When
 * rebinding against an earlier CategoryMoreModel, the listener is pushed only if one model has a
 * listener and the other does not. Equality and hashing use the base model plus whether each
 * listener is present, so diffing treats models with different non-null listeners as the same. The
 * setter calls onMutation before it changes the field, so the pre-bind and post-bind validation
 * can catch edits made after adding.
 */
package com.misanix.thememe.home.view.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public final class CategoryMoreModel
    extends EpoxyModel<CategoryMore>
    implements GeneratedModel<CategoryMore> {
  /**
   * For this listener and the three below, only whether each one is null takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<CategoryMoreModel, CategoryMore> boundListener;

  private OnModelUnboundListener<CategoryMoreModel, CategoryMore> unboundListener;

  private OnModelVisibilityStateChangedListener<CategoryMoreModel, CategoryMore> visibilityStateListener;

  private OnModelVisibilityChangedListener<CategoryMoreModel, CategoryMore> visibilityListener;

  /**
   * Stays null until clickListener(...) stores a wrapped listener; a full bind passes it to the
   * view whether or not it is null.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void unbind(CategoryMore object) {
    super.unbind(object);
    object.setClickListener(null);
  }

  @Override
  public void bind(final CategoryMore object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CategoryMoreModel)) {
      bindWithListener(object);
      return;
    }
    CategoryMoreModel that = (CategoryMoreModel) previousModel;
    super.bind(object);
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(this.clickListener);
    }
  }

  @Override
  public void bind(final CategoryMore object) {
    bindWithListener(object);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state that handlePreBind and handlePostBind later compare against to detect
    // changes after adding.
    addWithDebugValidation(controller);
  }

  /**
   * Does the base bind first, then sets the listener even when it is null, which removes any
   * listener left by an earlier model.
   */
  private void bindWithListener(final CategoryMore object) {
    super.bind(object);
    object.setClickListener(this.clickListener);
  }

  /**
   * onMutation runs before the field changes so Epoxy's mutation check sees the edit. Wrapping
   * turns the OnModelClickListener into the plain View.OnClickListener the view takes.
   */
  public CategoryMoreModel clickListener(OnModelClickListener<CategoryMoreModel, CategoryMore> listener) {
    onMutation();
    this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    return this;
  }

  @Override
  public CategoryMoreModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * This function is called by the base class to build the view created by this model. We override
   * it to create a new view instead of inflating one.
   */
  @Override
  public View buildView(ViewGroup parent) {
    // Every new view gets wrap_content margin layout params in both directions.
    final CategoryMore view = new CategoryMore(parent.getContext(), (byte) 0);
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(params);
    return view;
  }

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CategoryMore object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Checks that the model was not changed while it was being bound.
  @Override
  public final void handlePostBind(CategoryMore object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CategoryMoreModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CategoryMoreModel that = (CategoryMoreModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryMoreModel_{" +
        "clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  // The model always spans the full row.
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel<CategoryMore> spanSizeOverride(SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public EpoxyModel<CategoryMore> id(long id) {
    super.id(id);
    return this;
  }
}
