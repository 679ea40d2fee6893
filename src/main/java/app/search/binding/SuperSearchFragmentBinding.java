/*
 * Binds the super search fragment onto binding.SuperSearchBinding. Five included layouts become
 * child bindings at slots 1 to 5, and four id-tagged views sit at slots 6 to 9 of a ten-slot
 * array; all of them are handed to the superclass constructor in slot order. The constructor then
 * registers each child as contained. invalidateAll, hasPendingBindings and executeBindings each
 * forward to the toolbar, error, loading, no-network and no-result children in that order.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/super_search_fragment.xml: finds the views of the inflated layout and fills the fields of SuperSearchBinding.
 */
public class SuperSearchFragmentBinding extends binding.SuperSearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The names, slots and layout resources line up by position. For example,
    // empty_state_no_network is the fourth entry, lands at slot 4 and is cast to
    // binding.EmptyStateBinding.
    sIncludes.setIncludes(0,
        new String[] {"super_search_toolbar", "empty_state_error", "include_loading_text_super", "empty_state_no_network", "include_no_search_result_super"},
        new int[] {1, 2, 3, 4, 5},
        new int[] {R.layout.super_search_toolbar, R.layout.empty_state_error, R.layout.include_loading_text_super, R.layout.empty_state_no_network, R.layout.include_no_search_result_super});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.results_container, 6);
    sViewsWithIds.put(R.id.tab_layout, 7);
    sViewsWithIds.put(R.id.view_pager, 8);
    sViewsWithIds.put(R.id.search_term_list, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SuperSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SuperSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run before the superclass constructor, so a child binding or view of another type
    // fails with a ClassCastException before any field is set.
    super(bindingComponent, root, 0
        , (SuperSearchToolbarBinding) bindings[1]
        , (binding.EmptyStateErrorBinding) bindings[2]
        , (LoadingStateBinding) bindings[3]
        , (binding.EmptyStateBinding) bindings[4]
        , (EmptyStateBinding) bindings[5]
        , (View) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[7]
        , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]);
    root.setTag(null);
    // Registering each child routes its own rebind requests through this binding; this must come
    // after the superclass constructor has run, since it reads these fields.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.errorState);
    setContainedBinding(this.searching);
    setContainedBinding(this.noNetwork);
    setContainedBinding(this.noResults);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    toolbar.invalidateAll();
    errorState.invalidateAll();
    searching.invalidateAll();
    noNetwork.invalidateAll();
    noResults.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock, in the same order as invalidateAll, stopping at the first child
    // with pending work.
    return toolbar.hasPendingBindings() || errorState.hasPendingBindings() || searching.hasPendingBindings()
        || noNetwork.hasPendingBindings() || noResults.hasPendingBindings();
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
    executeBindingsOn(toolbar);
    executeBindingsOn(errorState);
    executeBindingsOn(searching);
    executeBindingsOn(noNetwork);
    executeBindingsOn(noResults);
  }
}
