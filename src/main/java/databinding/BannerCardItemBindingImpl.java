/*
 * Builds a BannerCardItemBinding from an inflated view. Five ids get slots 1 to 5, mapBindings
 * fills a six-slot array with them plus the root, and the private constructor casts the slots into
 * the parent's fields in order. The root is then tagged and invalidateAll marks the binding dirty.
 * executeBindings only clears mDirtyFlags, since nothing is bound to data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/banner_card_item.xml: finds the views of the inflated layout and fills the fields of BannerCardItemBinding.
 */
public class BannerCardItemBindingImpl extends BannerCardItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // banner_image_iv is slot 1 and becomes bannerImageIv, and timer_tv is slot 5 and becomes
    // timerTv. The cast order below follows these slots.
    sViewsWithIds.put(R.id.banner_image_iv, 1);
    sViewsWithIds.put(R.id.clock_icon_iv, 2);
    sViewsWithIds.put(R.id.timer_container, 3);
    sViewsWithIds.put(R.id.timer_text_tv, 4);
    sViewsWithIds.put(R.id.timer_tv, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public BannerCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots hold the root at 0 plus five ids. null means there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private BannerCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // timer_container must be a FrameLayout and the two timer ids must be TextViews, or a cast
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    // Drops the tag that mapBindings used and stores this binding on the root.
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
