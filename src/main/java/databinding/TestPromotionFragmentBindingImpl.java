/*
 * Binds the test_promotion_fragment layout: mapBindings finds the loading FrameLayout, the view
 * with id other and the RecyclerView. The private constructor passes them to
 * TestPromotionFragmentBinding, wrapping the other view with TestPromotionSectionBarBinding.bind.
 * No values are written into views; the dirty flag only marks a pending rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/test_promotion_fragment.xml: finds the views of the inflated layout and fills the fields of TestPromotionFragmentBinding.
 */
public class TestPromotionFragmentBindingImpl extends TestPromotionFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.other, 2);
    sViewsWithIds.put(R.id.rv_mock, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TestPromotionFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Passing null for included layouts means other is found by id like a plain view, in slot 2 of
    // the four slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TestPromotionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bind calls findViewById on the slot 2 view immediately, so the layout must contain the id
    // other; a null slot would throw NullPointerException there.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , TestPromotionSectionBarBinding.bind((android.view.View) bindings[2])
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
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
