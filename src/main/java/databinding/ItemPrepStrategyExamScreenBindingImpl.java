/*
 * Binds a prep strategy card layout to ConstraintCardBinding: mapBindings gathers six views by id
 * into slots 1 to 6 of a seven-slot array, and the private constructor passes them, cast, in the
 * order the parent's constructor expects. The rest keeps only a dirty flag that invalidateAll sets
 * and executeBindings clears, since nothing is bound to data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_prep_strategy_exam_screen.xml (a prep strategy video's card): finds the views of
 * the inflated layout and fills the fields of ConstraintCardBinding.
 */
public class ItemPrepStrategyExamScreenBindingImpl extends app.databinding2.ConstraintCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the argument order in the private constructor: slot 1 goes
    // first as Constraints, slot 4 as the MaterialCardView, and so on.
    sViewsWithIds.put(R.id.constraints, 1);
    sViewsWithIds.put(R.id.icon_image, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.card_view, 4);
    sViewsWithIds.put(R.id.badge_icon, 5);
    sViewsWithIds.put(R.id.badge_text, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPrepStrategyExamScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemPrepStrategyExamScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two ImageViews and two TextViews are passed; swapping their slots would still compile and
    // cast, but bind the icon and badge views to the wrong fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Constraints) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
