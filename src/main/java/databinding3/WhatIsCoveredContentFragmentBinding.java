/*
 * Hands three views of the covered-content layout to its superclass binding: the enroll course
 * area, the tab strip and the pager. mapBindings collects the root into slot 0 and the three ids
 * into slots 1 to 3. The private constructor casts them and passes them up in that order. The rest
 * is the rebind bookkeeping, which only sets and clears mDirtyFlags because nothing is bound.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/what_is_covered_content_fragment.xml: finds the views of the inflated layout and fills
 * the fields of databinding.WhatIsCoveredContentFragmentBinding.
 */
public class WhatIsCoveredContentFragmentBinding extends databinding.WhatIsCoveredContentFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // With sIncludes null, the enroll course include is found by id like any other view, and slot
    // 1 gets its root as a plain View.
    sViewsWithIds.put(R.id.enroll_course_include, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public WhatIsCoveredContentFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root and the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WhatIsCoveredContentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order has to follow the superclass constructor. The TabLayout and ViewPager2
    // casts throw ClassCastException on a view of another type.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]);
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
      // Stays true until executeBindings has reset the flags.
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
