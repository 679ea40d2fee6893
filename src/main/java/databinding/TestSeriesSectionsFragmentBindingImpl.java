/*
 * Binds the test_series_sections_fragment layout, whose only id'd view is included_container. The
 * private constructor wraps that view in a new app.databinding2.PlanLevelBinding and keeps it as
 * includedContainer, then tags the root and marks itself dirty. executeBindings clears only this
 * binding's flag and does not call into includedContainer.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/test_series_sections_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding (includedContainer, the plan strip).
 */
public class TestSeriesSectionsFragmentBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.included_container, 1);
  }

  /** The plan strip (layout_test_series_plan_level, included as included_container). */
  public final app.databinding2.SingleTextBinding2 includedContainer;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TestSeriesSectionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and included_container at 1. Because sIncludes is null, the include
    // is found by its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TestSeriesSectionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // This is assigned after super because the final field needs the mapped view. It reuses this
    // binding's bindingComponent, and a layout without included_container passes null.
    this.includedContainer = new app.databinding2.PlanLevelBinding(bindingComponent, (View) bindings[1]);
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
