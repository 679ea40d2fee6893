/*
 * Binds the update_cards_dashboard_layout layout: mapBindings finds profile_strength_background,
 * the profile_strength_progress bar, profile_strength_text and unavailable_data_rv. The private
 * constructor hands them to app.databinding2.UpdateCardsDashboardBinding. Nothing is bound into
 * these views; the dirty flag only marks a rebind as pending from invalidateAll until
 * executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/update_cards_dashboard_layout.xml: finds the views of the inflated layout and fills the fields of UpdateCardsDashboardBinding.
 */
public class UpdateCardsDashboardLayoutBindingImpl extends app.databinding2.UpdateCardsDashboardBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile_strength_background, 1);
    sViewsWithIds.put(R.id.profile_strength_progress, 2);
    sViewsWithIds.put(R.id.profile_strength_text, 3);
    sViewsWithIds.put(R.id.unavailable_data_rv, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public UpdateCardsDashboardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four ids at 1 to 4. Null is passed because there are no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private UpdateCardsDashboardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is taken as a plain View, so any view type works there. Slots 2 to 4 must be a
    // ProgressBar, a TextView and a RecyclerView, or the cast fails.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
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
