/*
 * Builds the binding for a mock-tests "what will you get" row. Six ids map to slots 1 to 6 of a
 * seven-slot array. The private constructor casts those slots, in order, to an ImageView, two
 * TextViews, a plain View and two LinearLayouts, and passes them to
 * app.databinding2.ItemMockTestsWhatWillYouGetBinding. It then tags the root and invalidates the
 * binding. The flag methods only track a pending rebind, since no values are bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_mock_tests_what_will_you_get.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.ItemMockTestsWhatWillYouGetBinding.
 */
public class ItemMockTestsWhatWillYouGetBindingImpl extends app.databinding2.ItemMockTestsWhatWillYouGetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number fixes which bindings[i] cast in the private constructor reads that view.
    // For example, dropDownArrow at 4 is read as a plain View, and mainContentLayout at 5 must be
    // a LinearLayout. Renumbering one entry means changing the matching cast.
    sViewsWithIds.put(R.id.testLogo, 1);
    sViewsWithIds.put(R.id.testSubheading, 2);
    sViewsWithIds.put(R.id.testHeading, 3);
    sViewsWithIds.put(R.id.dropDownArrow, 4);
    sViewsWithIds.put(R.id.mainContentLayout, 5);
    sViewsWithIds.put(R.id.subContentLayout, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMockTestsWhatWillYouGetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 covers slot 0 for the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemMockTestsWhatWillYouGetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]);
    // Removes the inflation tag so the root's tag can then hold this binding.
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
    // Clears the pending state. hasPendingBindings reports false until invalidateAll sets bit 0
    // again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
