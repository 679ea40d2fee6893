/*
 * Binds a layout made of a lone RecyclerView, with no variables. The public constructor maps the
 * view tree into a one-slot array. The private constructor hands that root to the superclass,
 * clears the root's tag and registers the binding. The dirty-flag methods track pending rebinds
 * under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBindingImpl extends RecyclerListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No child views carry ids to map, so the root in slot 0 is all that mapBindings needs to
    // find.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public RecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  private RecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    // Clears the layout tag on the root once the root is mapped. setRootTag then stores this
    // binding on the view.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
