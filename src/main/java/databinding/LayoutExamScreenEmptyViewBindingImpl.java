/*
 * Ties one inflated layout to a binding object. mapBindings collects the root and one TextView
 * into a two-slot array, and the private constructor keeps slot 1 as tvTitle and tags the root. A
 * dirty flag, guarded by this object's lock, tracks whether a rebind is pending.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/layout_exam_screen_empty_view.xml: finds the views of the inflated layout (the root,
 * and the views tagged binding_N) and fills its fields.
 */
public class LayoutExamScreenEmptyViewBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Any nonzero value means a rebind is pending; the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutExamScreenEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private LayoutExamScreenEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // With no id table, slot 1 is filled only from the layout's own binding tags.
    this.tvTitle = (android.widget.TextView) bindings[1];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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
    // There are no expressions to apply, so a rebind only clears the pending flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
