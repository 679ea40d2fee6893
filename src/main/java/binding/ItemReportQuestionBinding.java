/*
 * Gives callers typed access to three views of a list row: a plain View, an ImageView and a
 * TextView. The views are found once by id through mapBindings and cast into final fields. The
 * binding then clears the root's tag, calls setRootTag and requests a rebind, which only resets
 * the dirty flag because the layout has no variables.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_report_question.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ItemReportQuestionBinding extends ViewDataBinding {
  public final android.view.View divider;
  public final android.widget.ImageView icon;
  public final android.widget.TextView optionText;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are the array slots the constructor reads: divider at 1, icon at 2, option_text
    // at 3.
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.option_text, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemReportQuestionBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root at 0 and the three mapped views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemReportQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // divider is kept as a plain View, so any view type under that id passes the cast.
    this.divider = (android.view.View) bindings[1];
    this.icon = (android.widget.ImageView) bindings[2];
    this.optionText = (android.widget.TextView) bindings[3];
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
      // The layout has nothing to bind, so clearing the flag finishes the pass.
      mDirtyFlags = 0;
    }
  }
}
