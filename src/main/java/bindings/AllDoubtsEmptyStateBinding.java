/*
 * Binds the empty-state layout and exposes its single text view. sViewsWithIds gives
 * R.id.empty_state_text slot 1, mapBindings fills a two-slot array with no include table, and the
 * private constructor casts slot 1 to TextView. As construction ends, the root tag is replaced by
 * the binding, invalidateAll schedules a rebind, and executeBindings later just clears
 * mDirtyFlags.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/all_doubts_empty_state.xml (the empty state that
 * all_doubts_fragment includes): finds its text view.
 */
public class AllDoubtsEmptyStateBinding extends ViewDataBinding {
  public final android.widget.TextView emptyStateText;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_state_text, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AllDoubtsEmptyStateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private AllDoubtsEmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // AllDoubtsBindingImpl casts its slot 1 to this class and keeps it as emptyStateLayout, so
    // callers reach this text view through that field.
    this.emptyStateText = (android.widget.TextView) bindings[1];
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
