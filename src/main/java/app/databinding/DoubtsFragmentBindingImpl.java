/*
 * Maps the inflated doubts_fragment views into a six-slot array and hands slots 1 to 5 to the
 * parent's fields. sIncludes tells mapBindings to bind the included layout found under the root
 * and store its binding in slot 4. sViewsWithIds places the views with ids in the other slots. The
 * dirty flag only records whether a pass is due, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubts_fragment.xml: finds the views of the inflated layout and fills the fields of DoubtsFragmentBinding.
 */
public class DoubtsFragmentBindingImpl extends DoubtsFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 6 to match the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include lives in the view at slot 0, the root, and its binding goes to slot 4. That is
    // why sViewsWithIds skips index 4.
    sIncludes.setIncludes(0, new String[] {"ask_your_doubt_layout"}, new int[] {4}, new int[] {R.layout.ask_your_doubt_layout});
    sViewsWithIds = new SparseIntArray();
    // For example, the view with id filter_button lands in bindings[1] and becomes filterButton.
    sViewsWithIds.put(R.id.filter_button, 1);
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots hold the root at 0, four views with ids and the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DoubtsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (doubtbinding.AskYourDoubtLayoutBinding) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[5]);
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
