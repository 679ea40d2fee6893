/*
 * Maps close_iv, tab_layout and view_pager to binding indexes 1 to 3 and keeps those views in the
 * fields B, C and D. No expressions are bound, so the dirty flags only mark a rebind as pending,
 * from the constructor's invalidateAll until executeBindings clears them.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/study_notes_on_boarding_dialog_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class DrariRoOnBoardingDialogFragmentBinding extends ViewDataBinding {

  /** The close button. */
  public final android.widget.ImageView B;
  /** The page dots under the pager. */
  public final com.google.android.material.tabs.TabLayout C;
  /** The pager of onboarding pages. */
  public final androidx.viewpager2.widget.ViewPager2 D;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 3 here must match the casts in the private constructor: close_iv to B,
    // tab_layout to C, view_pager to D.
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DrariRoOnBoardingDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 and the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DrariRoOnBoardingDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast needs the view under that id to have the declared type, else construction fails.
    this.B = (android.widget.ImageView) bindings[1];
    this.C = (com.google.android.material.tabs.TabLayout) bindings[2];
    this.D = (androidx.viewpager2.widget.ViewPager2) bindings[3];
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
      // There is nothing to evaluate, so a rebind only clears the flags.
      mDirtyFlags = 0;
    }
  }
}
