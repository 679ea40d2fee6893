/*
 * Binds the item_instructions_test_title_info tree: mapBindings places the title, duration and
 * max_marks views at indexes 1 to 3, and the private constructor hands them, cast to TextView, to
 * InstructionTitleBinding in that order. Construction then tags the root with this binding and
 * calls invalidateAll. The rebind reaches executeBindings, which only resets mDirtyFlags, so the
 * text views keep their inflated text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_instructions_test_title_info.xml: finds the views of the inflated layout and fills
 * the fields of app.ui.binding.InstructionTitleBinding.
 */
public class ItemInstructionsTestTitleInfoBinding extends app.ui.binding.InstructionTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.duration, 2);
    sViewsWithIds.put(R.id.max_marks, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemInstructionsTestTitleInfoBinding(DataBindingComponent bindingComponent, View root) {
    // Highest index 3 needs an array of length 4; slot 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemInstructionsTestTitleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match its view's type; a non-TextView at one of these ids throws
    // ClassCastException, and a missing id passes null.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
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
