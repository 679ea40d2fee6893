/*
 * Exposes one text view of an inflated layout. Its id maps to slot 1 of a 2-slot array that
 * mapBindings fills, and the private constructor casts that slot into the field, clears the root's
 * tag, stores this binding on the root and requests a first rebind. The remaining overrides only
 * track and clear the pending flag.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/my_answer_number.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class MyAnswerNumberBinding extends ViewDataBinding {
  public final android.widget.TextView otherAnswersTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.other_answers_tv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyAnswerNumberBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MyAnswerNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // If the view with this id is not a TextView, the cast throws ClassCastException while the
    // binding is built.
    this.otherAnswersTv = (android.widget.TextView) bindings[1];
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
