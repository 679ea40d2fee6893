/*
 * Binds the inflated item_no_internet layout and exposes its close ImageView, retry MaterialButton
 * and message TextView as public final fields. mapBindings gathers the three views into slots 1 to
 * 3 using ids taken from the fully qualified R class. The private constructor casts them into the
 * fields, tags the root and calls invalidateAll. executeBindings sets nothing, so callers attach
 * click handlers and message text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_no_internet.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemNoInternetBinding extends ViewDataBinding {
  public final android.widget.ImageView closeBtn;
  public final com.google.android.material.button.MaterialButton retryBtn;
  public final android.widget.TextView messageText;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 must match the casts in the private constructor; for example, retry_btn in slot
    // 2 becomes the MaterialButton retryBtn.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.close_btn, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.retry_btn, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.message_text, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNoInternetBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots for a highest mapped slot of 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemNoInternetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.closeBtn = (android.widget.ImageView) bindings[1];
    this.retryBtn = (com.google.android.material.button.MaterialButton) bindings[2];
    this.messageText = (android.widget.TextView) bindings[3];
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
