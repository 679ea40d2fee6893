/*
 * Builds the attempted-tests binding from an inflated layout: an included empty-state layout, a
 * RecyclerView and a FrameLayout, passed to FragmentAttemptedTestsBinding in that order.
 * mapBindings uses both the include table and the id table to fill four slots. The private
 * constructor then adopts the included binding as a child, tags the root and calls invalidateAll.
 * No variables are bound, so executeBindings only clears mDirtyFlags.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_attempted_tests.xml: finds the views of the inflated layout and fills the fields of FragmentAttemptedTestsBinding.
 */
public class FragmentAttemptedTestsBindingImpl extends FragmentAttemptedTestsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots in all. The include declared on slot 0 puts the layout_empty_attempted_tests
    // binding in slot 1, and the ids below take slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"layout_empty_attempted_tests"},
        new int[] {1},
        new int[] {R.layout.layout_empty_attempted_tests});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.state_container, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAttemptedTestsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAttemptedTestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (databinding.LayoutEmptyAttemptedTestsBindingImpl) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]);
    // Links the included binding to this one, so the library handles its pending bindings through
    // this parent.
    setContainedBinding(this.emptyState);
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
