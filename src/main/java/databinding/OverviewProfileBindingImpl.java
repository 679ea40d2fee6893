/*
 * Finds the profile picture ImageView and the name and short-bio TextViews of an inflated layout,
 * then passes them to the superclass in slot order 1, 2, 3. Construction marks the binding dirty
 * and requests a rebind. executeBindings only takes and resets the flags, and hasPendingBindings
 * reports whether they are still set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.OverviewProfileBinding;

/**
 * The generated binding of layout/overview_profile.xml: finds its views by id.
 */
public class OverviewProfileBindingImpl extends OverviewProfileBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.profile_pic_iv, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.name_tv, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.short_bio_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public OverviewProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: index 0 for the root and 1 to 3 for the ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private OverviewProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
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
      // Any nonzero value, including the initial all-ones, counts as pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and zeroing happen in one locked step, so a concurrent invalidateAll lands either
      // before or after, never in between.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
