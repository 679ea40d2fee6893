/*
 * Binds a looping banner made of a page indicator and two LoopingViewPager views. mapBindings puts
 * them in slots 1 to 3, as listed in sViewsWithIds, and the private constructor casts each slot
 * and hands the three to the superclass in that order. No variables are declared, so
 * executeBindings only resets the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/looping_banner_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.LoopingBannerBinding.
 */
public class LoopingBannerItemBindingImpl extends app.databinding2.LoopingBannerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.indicator, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
    sViewsWithIds.put(R.id.viewpager_slim, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LoopingBannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root in slot 0 and the three listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LoopingBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 are cast to the same class, so swapping them would still compile but would
    // give each superclass field the other pager.
    super(bindingComponent, root, 0
        , (com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator) bindings[1]
        , (com.asksira.loopingviewpager.LoopingViewPager) bindings[2]
        , (com.asksira.loopingviewpager.LoopingViewPager) bindings[3]);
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
