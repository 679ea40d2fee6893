/*
 * Binds a search toolbar layout whose root is the Toolbar itself. mapBindings fills three slots:
 * the toolbar at 0, the navigation image at 1 and the search view at 2. The constructor reorders
 * them to the base class's searchView, toolbar, backButton order. No data is bound, so the dirty
 * flag only marks a pending rebind.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.search.R;

public class SearchToolbarBinding extends SearchToolbarBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_navigation_iv, 1);
    sViewsWithIds.put(R.id.search_view, 2);
  }

  private long mDirtyFlags;

  public SearchToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SearchView) bindings[2]
        , (Toolbar) bindings[0]
        , (ImageView) bindings[1]
    );
    this.mDirtyFlags = -1L;
    // With no separate root layout field, only the toolbar's tag, the one mapBindings used, is
    // cleared.
    this.toolbar.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
