/*
 * Exposes four views of an inflated layout as typed final fields, among them a RecyclerView and an
 * ImageView. mapBindings fills an array by the id map below, and the private constructor casts the
 * used slots. The binding then clears the root's tag, calls setRootTag and marks itself dirty.
 * With no variables, executeBindings only clears that flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_pyp_individual_yearwise_target.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ItemPypIndividualYearwiseTargetBinding extends ViewDataBinding {
  public final android.widget.ImageView arrowIcon;
  public final androidx.recyclerview.widget.RecyclerView testsRecyclerView;
  public final android.widget.TextView totalTestsText;
  public final android.widget.TextView yearText;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow_icon, 1);
    // Indices jump from 1 to 4. No id is mapped to slots 2 and 3, so the constructor never reads
    // them.
    sViewsWithIds.put(R.id.tests_recycler_view, 4);
    sViewsWithIds.put(R.id.total_tests_text, 5);
    sViewsWithIds.put(R.id.year_text, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPypIndividualYearwiseTargetBinding(DataBindingComponent bindingComponent, View root) {
    // 7 slots, because the highest index used is 6 and slot 0 is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemPypIndividualYearwiseTargetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.arrowIcon = (android.widget.ImageView) bindings[1];
    this.testsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.totalTestsText = (android.widget.TextView) bindings[5];
    this.yearText = (android.widget.TextView) bindings[6];
    root.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests the first rebind, which clears it again.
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
      // True from construction until executeBindings has run.
      return mDirtyFlags != 0;
    }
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
