/*
 * Wraps an inflated image-title-view-all row. mapBindings fills a four-slot array with the root
 * and the views tagged binding_1 to binding_3. The private constructor casts slots 1 to 3 into
 * ivTitle, tvTitle and tvViewAll, then tags the root and calls invalidateAll. With no bound
 * expressions, the flag methods only record, report and clear a pending rebind.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/item_img_title_view_all.xml: finds the views of the inflated layout (the root,
 * and the views tagged binding_N) and fills its fields.
 */
public class ItemImgTitleViewAllBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  public final android.widget.ImageView ivTitle;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvViewAll;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemImgTitleViewAllBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Passing null as the id map means views are matched only by their binding_N tags. A slot with
    // no matching view stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
  }

  private ItemImgTitleViewAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // If the view in a slot is of another type, the cast fails here with ClassCastException.
    this.ivTitle = (android.widget.ImageView) bindings[1];
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.tvViewAll = (android.widget.TextView) bindings[3];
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
      // Clearing the flags makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
