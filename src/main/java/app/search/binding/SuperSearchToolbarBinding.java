/*
 * Binds the super search toolbar, the layout the super search fragment includes at its slot 1.
 * mapBindings fills a three-slot array with the root, the search_view SearchView at slot 1 and the
 * back_button ImageView at slot 2, and the constructor stores the two views in public fields. The
 * layout has no expressions, so the dirty flag only records that a first executeBindings pass is
 * still due.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/super_search_toolbar.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class SuperSearchToolbarBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.SearchView searchView;
  public final android.widget.ImageView backButton;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_view, 1);
    sViewsWithIds.put(R.id.back_button, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SuperSearchToolbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SuperSearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts rely on the ids holding these view types; a view of another type under either id
    // throws a ClassCastException while the binding is built.
    this.searchView = (androidx.appcompat.widget.SearchView) bindings[1];
    this.backButton = (android.widget.ImageView) bindings[2];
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
