package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_asm_test_submit_dialog.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class FragmentAsmTestSubmitDialogBinding extends ViewDataBinding {
  public final android.view.View errorState;
  public final android.view.View loadingState;
  public final android.view.View noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.FrameLayout submitLayout;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_state, 1);
    sViewsWithIds.put(R.id.loading_state, 2);
    sViewsWithIds.put(R.id.no_network_state, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.submit_layout, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAsmTestSubmitDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentAsmTestSubmitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.errorState = (android.view.View) bindings[1];
    this.loadingState = (android.view.View) bindings[2];
    this.noNetworkState = (android.view.View) bindings[3];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.submitLayout = (android.widget.FrameLayout) bindings[5];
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
