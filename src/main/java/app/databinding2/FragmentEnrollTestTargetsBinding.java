/*
 * Exposes the layout's close icon and target list as public fields. mapBindings fills three slots:
 * 0 for the root, and 1 and 2 from the ids below. The private constructor casts those two. No
 * variables or observable fields are bound, so executeBindings only resets the dirty flag that
 * invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_enroll_test_targets.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentEnrollTestTargetsBinding extends ViewDataBinding {

  public final ImageView closeIv;
  public final RecyclerView targetsRv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_iv, 1);
    // Slot numbers must match the casts in the private constructor: 1 is read as an ImageView, 2
    // as a RecyclerView.
    sViewsWithIds.put(R.id.targets_rv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEnrollTestTargetsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentEnrollTestTargetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.closeIv = (ImageView) bindings[1];
    this.targetsRv = (RecyclerView) bindings[2];
    // Clears the root's plain tag. setRootTag then records this binding on the root so it can be
    // found from the view.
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
