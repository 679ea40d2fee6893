/*
 * Binds a curriculum download row: the public constructor has mapBindings place the root and five
 * id'd views in a six-slot array, and the private one casts slots 1 to 5 into DownloadPdfBinding's
 * fields, tags the root and marks the binding dirty. Nothing is observed, so executeBindings only
 * clears the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/tbselect_download_curriculum_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.DownloadPdfBinding.
 */
public class DownloadPdfBindingImpl extends app.databinding3.DownloadPdfBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order of DownloadPdfBinding's constructor parameters; for example,
    // R.id.selectionPdfTv maps to 4 and becomes the selectionPdfTv argument.
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.downloadTv, 2);
    sViewsWithIds.put(R.id.linear2, 3);
    sViewsWithIds.put(R.id.selectionPdfTv, 4);
    sViewsWithIds.put(R.id.downloadIv, 5);
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 1, and
   * executeBindings later sets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DownloadPdfBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DownloadPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the binding observes nothing, which is why onFieldChange can always
    // return false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]);
    // Clears the layout's tag, then setRootTag stores this binding on the root so it can be found
    // from the view.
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
