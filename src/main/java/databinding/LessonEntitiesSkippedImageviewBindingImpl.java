/*
 * Wraps an inflated skipped image row: mapBindings puts the container and image views in slots 1
 * and 2 of a three-slot array, and the private constructor casts them into the base fields, tags
 * the root and requests a first bind. A new StyleableViewModel raises bit 0x1 of mDirtyFlags;
 * executeBindings takes and clears the flags without writing any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

/**
 * The generated binding of layout/lesson_entities_skipped_imageview.xml: finds its views by id.
 */
public class LessonEntitiesSkippedImageviewBindingImpl extends LessonEntitiesSkippedImageviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.container, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.image, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonEntitiesSkippedImageviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LessonEntitiesSkippedImageviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 0x2, while setModel raises 0x1; either way hasPendingBindings reports true until
      // executeBindings runs.
      mDirtyFlags = 0x2L;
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
  public void setModel(StyleableViewModel model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reads and zeroes the flags under one lock, so a setModel call arriving after this point
      // keeps its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
