/*
 * Wraps an inflated layout that holds a RecyclerView. The static table sends R.id.recycler_view to
 * slot 1, and mapBindings fills a two-slot array from it. The private constructor keeps that slot
 * as recyclerView, tags the root with this binding and marks the binding dirty.
 */
package databinding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_firebase_handshake_retry.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class LayoutFirebaseHandshakeRetryBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;


  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the view id to its array slot; slot 0 is left for the root.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutFirebaseHandshakeRetryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private LayoutFirebaseHandshakeRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    root.setTag(null);
    // Stores this binding on the root so it can be found again from the view.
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
      // Returns true from construction until the first executeBindings clears the flag.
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
