/*
 * Looks up eight views of an item layout (text views, image views and plain views) and exposes
 * each as a public final field. mapBindings fills a nine-slot array from the id table. The private
 * constructor casts slots 1 to 8 into the fields in table order. No variables or observables are
 * bound, so the only state is the dirty flag, which executeBindings clears without touching any
 * view.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/select_emi_pending_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class SelectEmiPendingItemBinding extends ViewDataBinding {
  public final android.view.View detailsCl;
  public final android.view.View payCl;
  public final android.widget.ImageView crossIv;
  public final android.widget.TextView payTv;
  public final android.widget.TextView greetingTv;
  public final android.view.View cardCl;
  public final android.widget.TextView descTv;
  public final android.widget.ImageView walletIv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here pair with the bindings indexes read in the private constructor, so a
    // renumbered entry must change in both places.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detailsCl, 1);
    sViewsWithIds.put(R.id.payCl, 2);
    sViewsWithIds.put(R.id.crossIv, 3);
    sViewsWithIds.put(R.id.payTv, 4);
    sViewsWithIds.put(R.id.greetingTv, 5);
    sViewsWithIds.put(R.id.cardCl, 6);
    sViewsWithIds.put(R.id.descTv, 7);
    sViewsWithIds.put(R.id.walletIv, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SelectEmiPendingItemBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 plus the eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SelectEmiPendingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the view found for that id is not of the field's
    // type.
    this.detailsCl = (android.view.View) bindings[1];
    this.payCl = (android.view.View) bindings[2];
    this.crossIv = (android.widget.ImageView) bindings[3];
    this.payTv = (android.widget.TextView) bindings[4];
    this.greetingTv = (android.widget.TextView) bindings[5];
    this.cardCl = (android.view.View) bindings[6];
    this.descTv = (android.widget.TextView) bindings[7];
    this.walletIv = (android.widget.ImageView) bindings[8];
    root.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, which here changes no views.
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
