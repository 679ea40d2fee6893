/*
 * Maps seven view ids to binding slots and stores the bundle and item in their fields. Each setter
 * marks its bit, 0x1 for the bundle and 0x2 for the item, and requests a rebind. invalidateAll
 * sets only 0x4. executeBindings clears the flags without writing anything, so neither variable
 * reaches a view through this class, and no click callback is attached.
 */
package app.basecourse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType;

/**
 * The generated binding of layout/purchased_course_currently_active_dobt_class.xml: finds its views by id.
 */
public class CurrentDoubtClassBindingImpl extends CurrentDoubtClassBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 7 of the eight-slot array from mapBindings hold the views in the order the
   * constructor casts them.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.icon, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.title, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.date, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.status_badge, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.status_text, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.download_state_view, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.overlay, 7);
  }

  /**
   * Every bit is set until the constructor's invalidateAll makes it 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CurrentDoubtClassBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CurrentDoubtClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at that slot; a mismatched layout fails here with a
    // ClassCastException.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (FrameLayout) bindings[6], (View) bindings[7]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
  public void setSelvoLiaModuleBundle(SelvoLiaModuleBundle selvoLiaModuleBundle) {
    this.selvoLiaModuleBundle = selvoLiaModuleBundle;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setItem(DoubtClassItemViewType item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending flags. Example: setItem makes 0x6 after construction; this pass sets
    // the field to 0, and hasPendingBindings then returns false until a setter or invalidateAll
    // runs again.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
