/*
 * Finds an image view and a text view by id and stores them in two public final fields that
 * callers read directly. There are no variables or observed fields, so invalidateAll just marks
 * the single dirty bit and queues a rebind. executeBindings then clears that bit.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_what_will_you_get_child.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemWhatWillYouGetChildBinding extends ViewDataBinding {

  /**
   * Assigned once in the private constructor from bindings slot 1.
   */
  public final android.widget.ImageView iconIv;
  /**
   * Filled from bindings slot 2 in the same constructor.
   */
  public final android.widget.TextView titleTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_iv, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemWhatWillYouGetChildBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots are requested, so indices 1 and 2 from the id table are in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemWhatWillYouGetChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The cast throws ClassCastException if the view with that id has another type.
    this.iconIv = (android.widget.ImageView) bindings[1];
    this.titleTv = (android.widget.TextView) bindings[2];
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
