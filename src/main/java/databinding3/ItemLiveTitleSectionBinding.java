/*
 * Wraps the inflated live title section and passes its title text, view-all text and divider to
 * LiveSectionTitleBinding. The public constructor collects them in one mapBindings pass. The
 * private one casts slots 1 to 3, tags the root with this binding and queues a rebind. No
 * variables exist, so the queued rebind only clears mDirtyFlags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_live_title_section.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.LiveSectionTitleBinding.
 */
public class ItemLiveTitleSectionBinding extends app.databinding3.LiveSectionTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The index order here sets the cast order below: titleTv goes to slot 1, viewAllTv to 2 and
    // dividerView to 3. With the root in slot 0, the array needs 4 entries.
    sViewsWithIds.put(R.id.titleTv, 1);
    sViewsWithIds.put(R.id.viewAllTv, 2);
    sViewsWithIds.put(R.id.dividerView, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemLiveTitleSectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemLiveTitleSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]);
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
