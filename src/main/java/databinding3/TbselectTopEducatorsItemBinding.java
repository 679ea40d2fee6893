/*
 * Finds the photo, subtitle and title views of a top educators row and exposes them as final
 * fields for the code that fills the row. The public constructor has mapBindings collect the views
 * into slots numbered by sViewsWithIds. The private constructor casts slots 1 to 3 into the
 * fields. It then clears the root's tag, stores this binding on the root and schedules the first
 * rebind, which only resets the flags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/tbselect_top_educators_item.xml: finds the views its callers use in the inflated layout.
 */
public class TbselectTopEducatorsItemBinding extends ViewDataBinding {

  public final android.widget.ImageView educatorProfilePhotoIv;
  public final android.widget.TextView subtitleTv;
  public final android.widget.TextView titleTv;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.educator_profile_photo_iv, 1);
    sViewsWithIds.put(R.id.subtitle_tv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TbselectTopEducatorsItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 and the photo, subtitle and title at 1 to 3, as sViewsWithIds
    // numbers them. The null means the layout has no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TbselectTopEducatorsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the layout's view under that id is of another type.
    this.educatorProfilePhotoIv = (android.widget.ImageView) bindings[1];
    this.subtitleTv = (android.widget.TextView) bindings[2];
    this.titleTv = (android.widget.TextView) bindings[3];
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
      // Any set bit counts as pending, and only executeBindings resets the flags to 0.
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
