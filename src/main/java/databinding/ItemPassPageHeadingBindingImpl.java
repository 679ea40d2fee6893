/*
 * Builds the binding for the pass page heading. Six ids go into slots 1 to 6 of a seven-slot
 * array. The private constructor passes slot 1 through PassPageActiveUsersBinding.bind, casts
 * slots 2 to 5 to TextView and slot 6 to Button, and hands them all to PassPageHeadingBinding. It
 * then tags the root and invalidates the binding, and from there only the dirty flag changes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.PassPageActiveUsersBinding;
import app.databinding2.PassPageHeadingBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_pass_page_heading.xml: finds the views of the inflated layout and fills
 * the fields of PassPageHeadingBinding.
 */
public class ItemPassPageHeadingBindingImpl extends PassPageHeadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // active_pass_user in slot 1 is not cast to a widget. The constructor gives it to
    // PassPageActiveUsersBinding.bind, so the superclass receives whatever that call returns for
    // the view.
    sViewsWithIds.put(R.id.active_pass_user, 1);
    sViewsWithIds.put(R.id.exam_counts, 2);
    sViewsWithIds.put(R.id.mock_test_count, 3);
    sViewsWithIds.put(R.id.pyp_count, 4);
    sViewsWithIds.put(R.id.title_heading_tv, 5);
    sViewsWithIds.put(R.id.upgrade_button, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPassPageHeadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 covers the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemPassPageHeadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the slot order above. exam_counts, mock_test_count, pyp_count and
    // title_heading_tv must be TextViews, and upgrade_button must be a Button, or the cast throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , PassPageActiveUsersBinding.bind((android.view.View) bindings[1])
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[6]);
    // Clears the inflation tag before setRootTag reuses the root's tag for this binding.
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
      // No bound expressions exist, so a rebind only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
