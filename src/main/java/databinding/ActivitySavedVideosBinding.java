/*
 * Fills ActivityCyroLiaBinding's one view from its layout. The view with id
 * saved_notes_fragment_container is read from slot 1 of the array that mapBindings returns and is
 * passed up as a FrameLayout. No variables exist, so the dirty flag only goes from one bit after
 * invalidateAll to zero in executeBindings, under this object's lock. onFieldChange returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.ActivityCyroLiaBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_saved_videos.xml: finds the views of the inflated layout and fills
 * the fields of ActivityCyroLiaBinding.
 */
public class ActivitySavedVideosBinding extends ActivityCyroLiaBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the index the constructor reads; the root takes slot 0.
    sViewsWithIds.put(R.id.saved_notes_fragment_container, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySavedVideosBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the one mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivitySavedVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]);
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
