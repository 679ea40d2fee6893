/*
 * Wraps the inflated placement-guide download item and hands its button, icon, container and title
 * to PlacementGuideDownloadBinding. The public constructor maps them from the root in one pass.
 * The private one casts slots 1 to 4 and tags the root with this binding. The flag methods report
 * and clear a pending rebind that sets no view.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_placement_guide_download.xml: finds the views of the inflated layout and fills the fields of PlacementGuideDownloadBinding.
 */
public class ItemPlacementGuideDownloadBinding extends app.databinding3.PlacementGuideDownloadBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots follow this order, so download_button must be a Button, download_icon an ImageView,
    // guide_container a FrameLayout and guide_title a TextView, or the matching cast below throws.
    sViewsWithIds.put(R.id.download_button, 1);
    sViewsWithIds.put(R.id.download_icon, 2);
    sViewsWithIds.put(R.id.guide_container, 3);
    sViewsWithIds.put(R.id.guide_title, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPlacementGuideDownloadBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemPlacementGuideDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
