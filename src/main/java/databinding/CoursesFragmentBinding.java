/*
 * Binds courses_fragment.xml without an abstract parent. The public constructor collects the four
 * views with ids in one mapBindings pass, and the private one stores them straight into its own
 * fields. The dirty flag then goes through one empty rebind, since the layout has no variables or
 * observables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of courses_fragment.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class CoursesFragmentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout contentContainer;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Maps each id to its slot; for example, view_pager goes to 4, which the constructor casts to
   * ViewPager2.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_container, 1);
    sViewsWithIds.put(R.id.shimmer_layout, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursesFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Uses five slots, index 0 plus the four ids, and passes null because no included layouts are
    // bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CoursesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.contentContainer = (android.widget.FrameLayout) bindings[1];
    this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[2];
    this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[3];
    this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[4];
    // Clears the root's plain tag, then setRootTag attaches this binding, and invalidateAll queues
    // the first rebind.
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
      // Stays nonzero until executeBindings has run after the last invalidateAll.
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
