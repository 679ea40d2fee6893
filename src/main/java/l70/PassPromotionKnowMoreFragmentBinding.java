/*
 * Finds the back and buy buttons, an image and the rules RecyclerView in the inflated layout and
 * hands them to PassPromotionKnowMoreBinding. mapBindings gets the id table and a size of 5. Slots
 * 1 to 4 are cast in the order the superclass constructor takes them, and 0 is passed as the count
 * of observed fields. Construction ends with invalidateAll; since no data expressions exist,
 * executeBindings only clears the dirty flag that invalidateAll set and hasPendingBindings reads.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/pass_promotion_know_more_fragment.xml: finds the views of the inflated layout and fills
 * the fields of PassPromotionKnowMoreBinding.
 */
public class PassPromotionKnowMoreFragmentBinding extends PassPromotionKnowMoreBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.buy_pass_btn, 2);
    sViewsWithIds.put(R.id.prize_max, 3);
    sViewsWithIds.put(R.id.rules_recycler_view, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PassPromotionKnowMoreFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 5 leaves room for slot 0 plus the four id slots, so it must grow with any id added to the
    // table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PassPromotionKnowMoreFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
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
