/*
 * Binds the test analysis layout: the analysis RecyclerView, the FrameLayout that holds the
 * next-activity bottom layout, and that included layout's own binding. This class assigns its
 * final fields itself after calling ViewDataBinding's constructor, reading each one from the array
 * mapBindings builds. The included binding is registered as a contained binding. invalidateAll,
 * hasPendingBindings and executeBindings act only on this binding's flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_test_analysis2.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentTestAnalysis2Binding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView analysisRv;
  public final android.widget.FrameLayout nextActivityContainer;
  public final NextActivityBottomLayoutBinding nextActivityLayout;


  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 4 counts the root, the list, the container and the included binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 2 places next_activity_bottom_layout inside the view at index 2, the container, and
    // the included binding is stored at index 3.
    sIncludes.setIncludes(2,
        new String[] {"next_activity_bottom_layout"},
        new int[] {3},
        new int[] {R.layout.next_activity_bottom_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.analysis_rv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestAnalysis2Binding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentTestAnalysis2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.analysisRv = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.nextActivityContainer = (android.widget.FrameLayout) bindings[2];
    this.nextActivityLayout = (NextActivityBottomLayoutBinding) bindings[3];
    setContainedBinding(this.nextActivityLayout);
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
      // Reports pending work from this binding's flag alone.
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
