/*
 * Builds an app.databinding2.ItemStatusBinding from an inflated row by finding four views by id:
 * two AppCompatImageViews at indexes 1 and 2 and two TextViews at 3 and 4. status_text and
 * action_text go to the third and fifth view arguments of the base constructor. No variables are
 * bound, so the only state is a dirty flag that invalidateAll sets to 0x1 and executeBindings
 * resets to 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_study_notes_external_module.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemStudyNotesExternalModuleBindingImpl extends app.databinding2.ItemStatusBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_icon, 1);
    sViewsWithIds.put(R.id.right_icon, 2);
    sViewsWithIds.put(R.id.status_text, 3);
    sViewsWithIds.put(R.id.action_text, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemStudyNotesExternalModuleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Indexes up to 4 in sViewsWithIds need an array of 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemStudyNotesExternalModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No divider is included in this row, so itemInclude stays null.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1],
        (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.TextView) bindings[3], null,
        (android.widget.TextView) bindings[4]);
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
    // Always false: with a local field count of 0, nothing is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
