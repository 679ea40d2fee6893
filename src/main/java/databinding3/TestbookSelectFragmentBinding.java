/*
 * Finds the views of the select fragment layout and wraps its loading, network error and server
 * error areas in SelectStateViews holders. Each view is exposed under the names that callers use.
 * mapBindings fills ten slots by the indices in sViewsWithIds, and the private constructor reads
 * slots 1, 3, 4, 5, 7, 8 and 9 into the final fields. Two pairs of fields share one holder each,
 * so either name of a pair reaches the same view. No expressions are bound, so the rebind cycle
 * only sets and clears mDirtyFlags.
 */
package databinding3;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/testbook_select_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class TestbookSelectFragmentBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView listView;
  /**
   * The same holder object as loadingLayout, assigned in the constructor.
   */
  public final SelectStateViews.Loading loadingContainer;
  public final SelectStateViews.Loading loadingLayout;
  public final androidx.recyclerview.widget.RecyclerView moduleRv;
  public final SelectStateViews.NetworkError networkContainer;
  public final SelectStateViews.ServerError serverContainer;
  /**
   * The same holder object as serverErrorContainer.
   */
  public final SelectStateViews.ServerError serverErrorContainer;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only these seven ids are numbered; the constructor reads slots 2 and 6 nowhere.
    sViewsWithIds.put(R.id.list_view, 1);
    sViewsWithIds.put(R.id.loading_layout, 3);
    sViewsWithIds.put(R.id.module_rv, 4);
    sViewsWithIds.put(R.id.network_container, 5);
    sViewsWithIds.put(R.id.server_error_container, 7);
    sViewsWithIds.put(R.id.swipe_container, 8);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TestbookSelectFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots, from index 0 for the root up to 9 for swipe_refresh_layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private TestbookSelectFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.listView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    // The slot holds a plain View, which is wrapped in a new Loading holder. loadingContainer is
    // set from this holder, so its assignment must come after this line.
    this.loadingLayout = new SelectStateViews.Loading((View) bindings[3]);
    this.loadingContainer = this.loadingLayout;
    this.moduleRv = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    // Only one network error holder is made; no second name refers to it.
    this.networkContainer = new SelectStateViews.NetworkError((View) bindings[5]);
    // As with loading, serverContainer reuses this holder, so it is assigned after it.
    this.serverErrorContainer = new SelectStateViews.ServerError((View) bindings[7]);
    this.serverContainer = this.serverErrorContainer;
    this.swipeContainer = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8];
    this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9];
    root.setTag(null);
    setRootTag(root);
    // Runs last, once every final field is set, so the rebind it schedules finds all views in
    // place.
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
      // Any nonzero flag value means a rebind is still due; executeBindings sets the flags to 0.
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
