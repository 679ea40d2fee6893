/*
 * Gives the suggested-tests page its list and four state views as fields: loading, empty text,
 * no-network and error containers. mapBindings locates them by id into slots 1 to 5, and the
 * constructor casts each one once. executeBindings binds nothing and only resets the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_suggested_tests.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding, and the list and state views of the page.
 */
public class FragmentSuggestedTestsBinding extends ViewDataBinding {

  public final RecyclerView suggestedTestsRv;
  public final View progressBarContainer;
  public final TextView emptyStateTv;
  public final View emptyStateNoNetworkContainer;
  public final View emptyStateErrorContainer;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id's slot here must match the bindings index cast in the constructor. Changing only one
    // side yields the wrong view or a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.suggested_tests_rv, 1);
    sViewsWithIds.put(R.id.progress_bar_container, 2);
    sViewsWithIds.put(R.id.empty_state_tv, 3);
    sViewsWithIds.put(R.id.empty_state_no_network_container, 4);
    sViewsWithIds.put(R.id.empty_state_error_container, 5);
  }

  /**
   * Starts with every bit set. It becomes 1 after the constructor and 0 after the first rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSuggestedTestsBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the five ids occupy 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSuggestedTestsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.suggestedTestsRv = (RecyclerView) bindings[1];
    this.progressBarContainer = (View) bindings[2];
    this.emptyStateTv = (TextView) bindings[3];
    this.emptyStateNoNetworkContainer = (View) bindings[4];
    this.emptyStateErrorContainer = (View) bindings[5];
    // Clears the root's tag so it no longer carries the mapping marker, then stores this binding
    // there.
    root.setTag(null);
    setRootTag(root);
    // Called after all fields are assigned, so it marks the binding dirty and requests the first
    // rebind.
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
    // Returns false because there are no observable fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The only effect of binding is clearing the flag.
      mDirtyFlags = 0;
    }
  }
}
