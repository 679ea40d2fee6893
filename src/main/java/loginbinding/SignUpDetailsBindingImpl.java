/*
 * Finds the layout's five views through mapBindings and hands them to SignUpDetailsBinding. It
 * binds no variables or observable fields, so its dirty-flag bookkeeping only tracks whether a
 * rebind is pending.
 */
package loginbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_signup_personal_details.xml: finds the views of the inflated layout and fills the fields of SignUpDetailsBinding.
 */
public class SignUpDetailsBindingImpl extends SignUpDetailsBinding {

  /**
   * Maps each view id to its slot in the bindings array; slots 1 to 5 match the casts in the
   * private constructor.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.email_error_tv, 1);
    sViewsWithIds.put(R.id.email_it, 2);
    sViewsWithIds.put(R.id.name_error_tv, 3);
    sViewsWithIds.put(R.id.name_et, 4);
    sViewsWithIds.put(R.id.submit_btn, 5);
  }

  /**
   * Starts with all bits set, so the binding counts as pending until invalidateAll and
   * executeBindings run.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SignUpDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size of 6 is one past the highest slot index, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SignUpDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes a local field count of 0 because nothing is observed, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.Button) bindings[5]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks one dirty bit and asks for a rebind.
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
      // Clearing the flags is the whole rebind, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
