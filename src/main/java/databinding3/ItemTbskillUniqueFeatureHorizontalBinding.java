/*
 * Wires three id-mapped views, an image view, a plain view and a text view, into the parent class
 * through its constructor. It also holds one variable, uniqueFeature. Setting that variable or
 * calling invalidateAll sets dirty bit 0x1 and requests a rebind. executeBindings then clears the
 * flags without writing the variable into any view. Flag access is synchronized on the instance.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_tbskill_unique_feature_horizontal.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.TbSkillFeatureBinding.
 */
public class ItemTbskillUniqueFeatureHorizontalBinding extends app.databinding3.TbSkillFeatureBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 3 of the bindings array, matching the casts in the private
    // constructor. Slot 0 is not in the table.
    sViewsWithIds.put(R.id.feature_iv, 1);
    sViewsWithIds.put(R.id.feature_container, 2);
    sViewsWithIds.put(R.id.number_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTbskillUniqueFeatureHorizontalBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: slot 0 plus the three mapped views; null is passed for included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemTbskillUniqueFeatureHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setUniqueFeature(Object uniqueFeature) {
    // The field is written outside the lock, and only the dirty-bit update is synchronized. The OR
    // keeps any bits already set.
    this.uniqueFeature = uniqueFeature;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
