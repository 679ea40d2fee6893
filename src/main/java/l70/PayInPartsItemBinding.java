/*
 * Exposes six views of an item layout: a selection image, a container view and four text views.
 * The public constructor maps the tree into a seven-slot array using the id table. The private one
 * casts slots 1 to 6 into the fields, then tags the root and calls invalidateAll. The class binds
 * no data, so its dirty flag goes from set by invalidateAll to cleared by executeBindings with no
 * view updated in between.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/pay_in_parts_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class PayInPartsItemBinding extends ViewDataBinding {
  public final android.widget.ImageView selectionIv;
  public final android.view.View itemContainer;
  public final android.widget.TextView payInTv;
  public final android.widget.TextView amountTv;
  public final android.widget.TextView frequencyTv;
  public final android.widget.TextView interestTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must agree with the indices read in the private constructor; itemContainer
    // is cast only to View, so any view type under that id is accepted.
    sViewsWithIds.put(R.id.selectionIv, 1);
    sViewsWithIds.put(R.id.itemContainer, 2);
    sViewsWithIds.put(R.id.payInTv, 3);
    sViewsWithIds.put(R.id.amountTv, 4);
    sViewsWithIds.put(R.id.frequencyTv, 5);
    sViewsWithIds.put(R.id.interestTv, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PayInPartsItemBinding(DataBindingComponent bindingComponent, View root) {
    // Size 7 is the highest slot, 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PayInPartsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.selectionIv = (android.widget.ImageView) bindings[1];
    this.itemContainer = (android.view.View) bindings[2];
    this.payInTv = (android.widget.TextView) bindings[3];
    this.amountTv = (android.widget.TextView) bindings[4];
    this.frequencyTv = (android.widget.TextView) bindings[5];
    this.interestTv = (android.widget.TextView) bindings[6];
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
