/*
 * Exposes ten views of an inflated layout as final public fields. A static map ties each view id
 * to a slot from 1 to 10, mapBindings walks the view tree into an 11-slot array, and the private
 * constructor casts each slot into its field. It then tags the root with this binding and requests
 * a first rebind. No expressions are bound, so the dirty-flag methods only record whether that
 * rebind has run.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_metadata_include.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class DoubtMetadataIncludeBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout contentCl;
  public final android.widget.TextView doubtTextTv;
  public final android.widget.ImageView firstIv;
  public final android.widget.TextView moreImagesTv;
  public final android.view.View noImageView;
  public final android.widget.ImageView secondIv;
  public final android.widget.ImageView thirdIv;
  public final android.widget.FrameLayout imagesContainer;
  public final android.widget.TextView moreImagesCountTv;
  public final android.view.View noImagesView;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is an index into the array built by mapBindings; a new id needs a fresh slot
    // here, a larger count in the public constructor and a matching cast below.
    sViewsWithIds.put(R.id.content_cl, 1);
    sViewsWithIds.put(R.id.doubt_text_tv, 2);
    sViewsWithIds.put(R.id.first_iv, 3);
    sViewsWithIds.put(R.id.more_images_tv, 4);
    sViewsWithIds.put(R.id.no_image_view, 5);
    sViewsWithIds.put(R.id.second_iv, 6);
    sViewsWithIds.put(R.id.third_iv, 7);
    sViewsWithIds.put(R.id.images_container, 8);
    sViewsWithIds.put(R.id.more_images_count_tv, 9);
    sViewsWithIds.put(R.id.no_images_view, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtMetadataIncludeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DoubtMetadataIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts follow the slot numbers above; for example, slot 3 is first_iv and becomes firstIv
    // as an ImageView. If the layout changes a view's type, the matching cast throws
    // ClassCastException during construction.
    this.contentCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.doubtTextTv = (android.widget.TextView) bindings[2];
    this.firstIv = (android.widget.ImageView) bindings[3];
    this.moreImagesTv = (android.widget.TextView) bindings[4];
    this.noImageView = (android.view.View) bindings[5];
    this.secondIv = (android.widget.ImageView) bindings[6];
    this.thirdIv = (android.widget.ImageView) bindings[7];
    this.imagesContainer = (android.widget.FrameLayout) bindings[8];
    this.moreImagesCountTv = (android.widget.TextView) bindings[9];
    this.noImagesView = (android.view.View) bindings[10];
    root.setTag(null);
    setRootTag(root);
    // This sets the flag to 1 and asks the base class to schedule a rebind, so hasPendingBindings
    // is true until executeBindings clears it.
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
