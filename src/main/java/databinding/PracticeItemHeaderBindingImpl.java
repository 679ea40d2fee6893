/*
 * Binds practice_item_header to CardTextBinding, handing it both the root ConstraintLayout and the
 * label text view. The dirty flags only record whether the rebind that invalidateAll schedules has
 * run, as nothing is bound to data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/practice_item_header.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.CardTextBinding (the binding HeaderViewHolder takes).
 */
public class PracticeItemHeaderBindingImpl extends app.databinding2.CardTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // label_text takes slot 1; the root fills slot 0, hence the array length of 2 below.
    sViewsWithIds.put(R.id.label_text, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PracticeItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PracticeItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root view itself, so the layout's root must be a ConstraintLayout or this cast
    // throws.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    // Clears the inflater's layout tag through the superclass field rootLayout, before setRootTag
    // puts this binding on the root.
    this.rootLayout.setTag(null);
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
