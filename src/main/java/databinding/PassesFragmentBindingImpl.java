/*
 * Maps the passes screen into five slots: the root at 0, the tagged bottom container at 1, the buy
 * button at 2, the included coupon layout's binding at 3 and the RecyclerView at 4. The private
 * constructor passes these to PassesFragmentBinding, links the included binding, clears the tags
 * mapBindings used and schedules a rebind. After that, only a dirty flag is tracked, under a lock
 * on this.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/passes_fragment.xml: finds the views of the inflated layout and fills
 * the fields of databinding.PassesFragmentBinding.
 */
public class PassesFragmentBindingImpl extends databinding.PassesFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // bottomContainer (tagged binding_1) holds the included offer strip.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // For the view at slot 1, mapBindings creates the binding of its include_coupon_layout child
    // and stores it at slot 3.
    sIncludes.setIncludes(1,
        new String[] {"include_coupon_layout"},
        new int[] {3},
        new int[] {R.layout.include_coupon_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buyPassBtn, 2);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PassesFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Count 5 covers slots 0 to 4, matching the size given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PassesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (l70.IncludeCouponLayoutBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
    // Makes the included binding part of this one, so its pending bindings run together with this
    // binding's.
    setContainedBinding(this.offerInclude);
    this.bottomContainer.setTag(null);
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
