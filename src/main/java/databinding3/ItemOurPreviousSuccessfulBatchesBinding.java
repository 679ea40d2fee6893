/*
 * Wraps the inflated previous-batches card and hands its six id-tagged views to
 * SuccessfulBatchBinding. The public constructor gathers them in one mapBindings pass into a
 * seven-slot array. The private one casts slots 1 to 6 in order, registers this binding on the
 * root and queues the first rebind. No data is bound, so every rebind just clears mDirtyFlags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_our_previous_successful_batches.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.SuccessfulBatchBinding.
 */
public class ItemOurPreviousSuccessfulBatchesBinding extends app.databinding3.SuccessfulBatchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These numbers are array slots, from courseLogoIv at 1 through cardView at 6. The casts below
    // read the slots in the same order, so renumbering one side without the other passes the wrong
    // view to the superclass.
    sViewsWithIds.put(R.id.courseLogoIv, 1);
    sViewsWithIds.put(R.id.batchStatusView, 2);
    sViewsWithIds.put(R.id.batchClosedTv, 3);
    sViewsWithIds.put(R.id.courseNameTv, 4);
    sViewsWithIds.put(R.id.courseStatsTv, 5);
    sViewsWithIds.put(R.id.cardView, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemOurPreviousSuccessfulBatchesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemOurPreviousSuccessfulBatchesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 6 are cast only to View, so any view class with those ids is accepted. Slot 1
    // must be an ImageView and slots 3 to 5 TextViews, or the cast throws.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]);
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
