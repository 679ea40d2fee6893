/*
 * Builds an AddEducationBottomSheetBinding from an inflated view. Four ids get slots 1 to 4, and
 * mapBindings fills a five-slot array with those views plus the root. The private constructor
 * casts them into the parent's fields in slot order. The root is then tagged, invalidateAll marks
 * the binding dirty, and executeBindings only clears mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/add_education_bottom_sheet.xml: finds the views of the inflated layout and fills the fields of AddEducationBottomSheetBinding.
 */
public class AddEducationBottomSheetBindingImpl extends AddEducationBottomSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // degrees_recycler_view is slot 1 and becomes degreesRecyclerView, and search_view is slot 4
    // and becomes searchView. The casts below follow this order.
    sViewsWithIds.put(R.id.degrees_recycler_view, 1);
    sViewsWithIds.put(R.id.done_button, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.search_view, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AddEducationBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots hold the root at 0 plus the four ids. No layouts are included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AddEducationBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // searchView is cast to the framework class android.widget.SearchView. The view with id
    // search_view must be that class or a subclass, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.SearchView) bindings[4]);
    // Clears the tag used during mapping and stores this binding on the root view.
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
