/*
 * Binds the inflated item_nav_drawer_section row and exposes its section title and section counts
 * TextViews as public final fields. The ids section_title_tv and section_counts_tv map to slots 1
 * and 2, which mapBindings fills and the private constructor casts into the fields. After that,
 * the root is tagged and invalidateAll starts a rebind that only clears mDirtyFlags, leaving the
 * text to callers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_nav_drawer_section.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemNavDrawerSectionBinding extends ViewDataBinding {
  public final android.widget.TextView sectionTitleTv;
  public final android.widget.TextView sectionCountsTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot value is the bindings[] index read into the field, so section_counts_tv in slot 2
    // ends up in sectionCountsTv.
    sViewsWithIds.put(R.id.section_title_tv, 1);
    sViewsWithIds.put(R.id.section_counts_tv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNavDrawerSectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemNavDrawerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Fields are final and set exactly once here, so they hold the views found at inflation for
    // the binding's whole life.
    this.sectionTitleTv = (android.widget.TextView) bindings[1];
    this.sectionCountsTv = (android.widget.TextView) bindings[2];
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
