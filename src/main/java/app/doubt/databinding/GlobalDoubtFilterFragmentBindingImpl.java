/*
 * Binds the inflated filter screen, whose root includes the doubt_filter_bottom_bar layout.
 * sIncludes tells mapBindings to bind that include into slot 1 as a binding of its own, while
 * sViewsWithIds puts the pager and tab layout in slots 2 and 3. The constructor casts the slots
 * into the fields of GlobalDoubtFilterFragmentBinding; no variables are bound, so the dirty flags
 * only mark a pending rebind.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/global_doubt_filter_fragment.xml: finds the views of the inflated layout and fills the fields of GlobalDoubtFilterFragmentBinding.
 */
public class GlobalDoubtFilterFragmentBindingImpl extends GlobalDoubtFilterFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 0 is the root view that holds the include, and slot 1 and the layout id must stay
    // paired with the cast of bindings[1] in the constructor; a four-slot array covers the root,
    // the include, the pager and the tab layout.
    sIncludes.setIncludes(0, new String[] {"doubt_filter_bottom_bar"}, new int[] {1}, new int[] {R.layout.doubt_filter_bottom_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pager, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public GlobalDoubtFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GlobalDoubtFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (doubtbinding.DoubtFilterBottomBarBinding) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]);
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
