/*
 * Binds active_user_pass_layout to a ViewDataBinding that has no variables and no views with ids.
 * Creation maps only the root, tags it and marks the binding dirty. The next executeBindings call
 * just clears that dirty flag, because there is nothing to bind.
 */
package com.dornerio.tbapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/active_user_pass_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ActiveUserPassLayoutBinding extends ViewDataBinding {

  /**
   * No included layouts and an empty id table, so mapBindings looks up no child views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();

  }

  /**
   * Starts with every bit set so a pending bind is reported even before invalidateAll runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActiveUserPassLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The count 1 is the root alone, the only view mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActiveUserPassLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Clears the root's tag before setRootTag stores this binding on it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single dirty bit 0x1 stands for rebinding everything.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending while any dirty bit remains, i.e. until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags under the lock is the whole bind; no view changes.
      mDirtyFlags = 0;
    }
  }
}
