/*
 * Finds six views of a banner card layout (two image views, a plain view, a frame layout and two
 * text views). It hands them to the constructor of the parent
 * databinding.SuperGroupBannerCardItemBinding, whose simple name this class shares. mapBindings
 * fills a seven-slot array, and slots 1 to 6 are passed to super in the parent's parameter order.
 * No data is bound, so a rebind only clears the dirty flag.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/super_group_banner_card_item.xml: finds the views of the inflated layout and fills the fields of SuperGroupBannerCardItemBinding.
 */
public class SuperGroupBannerCardItemBinding extends databinding.SuperGroupBannerCardItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the order in which the views are passed to super, so renumbering one
    // entry means changing its argument position too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_image_iv, 1);
    sViewsWithIds.put(R.id.clock_icon_iv, 2);
    sViewsWithIds.put(R.id.is_initialized, 3);
    sViewsWithIds.put(R.id.timer_layout, 4);
    sViewsWithIds.put(R.id.timer_text_tv, 5);
    sViewsWithIds.put(R.id.timer_time_tv, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SuperGroupBannerCardItemBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private SuperGroupBannerCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
