/*
 * Fills FragmentLiveTestBinding from the inflated live test layout, which includes a loading
 * layout. mapBindings walks five slots: the root at 0, the empty state, list and state container
 * at 1, 2 and 4 by id, and the included layout's binding at 3. The constructor then registers that
 * included binding as contained, ties the root to this binding and marks it dirty. The layout
 * binds no variables, so executeBindings only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_live_test.xml: finds the views of the inflated layout and fills the fields of FragmentLiveTestBinding.
 */
public class FragmentLiveTestBinding2 extends FragmentLiveTestBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size matches the 5 slots. setIncludes(0, ...) places the include inside the view in slot
    // 0 (the root) and sends its binding to slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"include_loading_text"},
        new int[] {3},
        new int[] {R.layout.include_loading_text});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_state, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    // Index 3 is skipped here because the include fills it.
    sViewsWithIds.put(R.id.state_container, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentLiveTestBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentLiveTestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (app.search.binding.ProgressLoadingBinding) bindings[3]
        , (android.widget.FrameLayout) bindings[4]);
    // Makes this binding the container of scrollLoader, so that child's rebind requests are routed
    // through this binding.
    setContainedBinding(this.scrollLoader);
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
