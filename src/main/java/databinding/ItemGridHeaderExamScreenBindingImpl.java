/*
 * Binds a grid header with an icon, a title and a count, keeping them as its own final fields on
 * ViewDataBinding. With null passed as viewsWithIds, mapBindings can only place views tagged
 * binding_1 to binding_3 into slots 1 to 3 of the four-slot array. The private constructor casts
 * and stores those views before tagging the root and invalidating.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/item_grid_header_exam_screen.xml: finds the views of the inflated layout (the root,
 * and the views tagged binding_N) and fills its fields.
 */
public class ItemGridHeaderExamScreenBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvCount;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemGridHeaderExamScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root at 0 and the three tagged views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
  }

  private ItemGridHeaderExamScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 1 must hold an ImageView; any other view type makes this cast throw ClassCastException.
    this.ivIcon = (android.widget.ImageView) bindings[1];
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.tvCount = (android.widget.TextView) bindings[3];
    // Tagging and invalidating come after the three fields are assigned, so the binding is
    // complete before a rebind is requested.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
