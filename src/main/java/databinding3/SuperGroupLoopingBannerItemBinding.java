/*
 * Finds a pager indicator and a looping view pager from the loopingviewpager library in an
 * inflated banner layout. It passes them to the constructor of
 * app.databinding3.SuperGroupLoopingBannerBinding. mapBindings builds a three-slot array, and
 * slots 1 and 2 are cast to the library's view classes before going to super. Nothing is bound, so
 * executeBindings only clears the dirty flag.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/super_group_looping_banner_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.SuperGroupLoopingBannerBinding.
 */
public class SuperGroupLoopingBannerItemBinding extends app.databinding3.SuperGroupLoopingBannerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.indicator, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SuperGroupLoopingBannerItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0 plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SuperGroupLoopingBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts throw ClassCastException if the views under indicator and viewpager are not of
    // these library classes.
    super(bindingComponent, root, 0
        , (com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator) bindings[1]
        , (com.asksira.loopingviewpager.LoopingViewPager) bindings[2]);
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
