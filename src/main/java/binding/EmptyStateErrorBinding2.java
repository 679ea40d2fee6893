/*
 * Maps the inflated error empty-state layout into the four views of EmptyStateErrorBinding: the
 * state container, the retry button, the animation and the message text. The public constructor
 * collects views by id into a five-slot array. The private one casts slots 1 to 4 in the order of
 * the superclass constructor's parameters. The layout has no variables, so binding only clears a
 * dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/empty_state_error.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class EmptyStateErrorBinding2 extends EmptyStateErrorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the superclass parameter order, not the field order: message is last
    // there, so it takes slot 4 even though it is put first here.
    sViewsWithIds.put(R.id.message, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.state_view, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.retry, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.animation_view, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public EmptyStateErrorBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EmptyStateErrorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type under one of these ids makes its cast throw ClassCastException, and
    // an absent id leaves the slot null.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
