/*
 * Fills bindings.ActivityTestCatetegoriesBinding from its layout. The view at toolbar_layout is
 * wrapped in a CategoryToolbarBinding built directly from that view, and fragment_container_fl is
 * passed up as a FrameLayout. The toolbar wrapper is not registered with setContainedBinding.
 * invalidateAll, hasPendingBindings and executeBindings look only at this binding's own flag,
 * which is one bit after invalidateAll and zero after executeBindings, set under this object's
 * lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_test_catetegories.xml: finds the views of the inflated layout and fills
 * the fields of bindings.ActivityTestCatetegoriesBinding.
 */
public class ActivityTestCatetegoriesBindingImpl extends bindings.ActivityTestCatetegoriesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.fragment_container_fl, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityTestCatetegoriesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0 and the two mapped ids at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityTestCatetegoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new bindings.CategoryToolbarBinding((View) bindings[1])
        , (android.widget.FrameLayout) bindings[2]);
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
