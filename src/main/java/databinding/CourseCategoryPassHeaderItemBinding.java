/*
 * Binds the pass header row of the course category list. It finds the title and subtitle text
 * views by ID for the ValneTroHeaderItemBinding fields and accepts a header item through
 * setHeaderItem. Setting the item marks the binding dirty and schedules a rebind. executeBindings
 * then only resets the flags, so neither text view is written in this class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.ValneTroHeaderItemBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem;

/**
 * The generated binding of layout/course_category_pass_header_item.xml: finds the views of the inflated layout and fills
 * the fields of ValneTroHeaderItemBinding.
 */
public class CourseCategoryPassHeaderItemBinding extends ValneTroHeaderItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The two text views take slots 1 and 2, after the root at 0.
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.subtitle_text, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseCategoryPassHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CourseCategoryPassHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setHeaderItem(com.dornerio.tbapp.models.viewType.ValneTroHeaderItem headerItem) {
    // The item is stored before the flag is raised, so a rebind started by this call sees the new
    // item.
    this.headerItem = headerItem;
    synchronized (this) {
      // ORs the bit so pending bits from an earlier call are kept. Since 0x1 is the only bit used,
      // the result is 0x1 either way.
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
