/*
 * Binds the inflated course-resource layout. The constructor maps the layout's views into a
 * three-slot array (root, the included toolbar, and the fragment container), hands the container
 * and the included binding to the parent binding, and marks the binding dirty. With no bound
 * variables, a rebind only clears the dirty flags.
 */
package com.dornerio.tbapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_course_resource.xml: finds the views of the inflated layout and fills
 * the fields of FragmentHostBinding.
 */
public class ActivityCourseResourceBinding extends app.databinding2.FragmentHostBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are three slots: 0 is the root, 1 is the included toolbar_default layout, and 2 is the
    // container view found by its id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_default"},
        new int[] {1},
        new int[] {R.layout.toolbar_default});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);

  }

  /**
   * Starts with every bit set, so the binding reads as pending until the first executeBindings or
   * invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCourseResourceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityCourseResourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[2]
        , (app.databinding2.ContainerIncludeBinding) bindings[1]);
    // Registers the included binding so that it is rebound along with this one.
    setContainedBinding(this.listInclude);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    listInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write to the views, so clearing the flags is all that ends the pending
      // state.
      mDirtyFlags = 0;
    }
  }
}
