/*
 * Binds the attempted-module layout. mapBindings gathers the inflated views into an array, and the
 * constructor keeps the name TextView and the icon ImageView as public fields before invalidateAll
 * requests a rebind. With no variables, executeBindings only clears the dirty flags, so callers
 * fill in the name and the icon through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_practice_module_state_without_questions.xml: finds the views of the inflated layout and fills
 * its fields (an attempted module: its name and its kind's icon).
 */
public class LayoutPracticeModuleStateWithoutQuestionsBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attempted_name_tv, 1);
    sViewsWithIds.put(R.id.module_icon_iv, 2);
  }

  public final android.widget.TextView attemptedNameTv;
  public final android.widget.ImageView moduleIconIv;

  /**
   * All 64 bits are set until the constructor's invalidateAll narrows this to one bit; any
   * non-zero value makes hasPendingBindings return true.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutPracticeModuleStateWithoutQuestionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutPracticeModuleStateWithoutQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.attemptedNameTv = (android.widget.TextView) bindings[1];
    // The cast needs the view with id module_icon_iv to be an ImageView, or construction throws
    // ClassCastException.
    this.moduleIconIv = (android.widget.ImageView) bindings[2];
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
