/*
 * Fills its parent's profile-picture and start-discussion fields from the views mapBindings finds,
 * then attaches itself to the root view. Nothing is bound from variables, so each rebind only
 * clears the dirty flag that invalidateAll sets.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/ask_your_doubt_layout.xml: finds the views of the inflated layout and fills the fields of AskYourDoubtLayoutBinding.
 */
public class AskYourDoubtLayoutBindingImpl extends AskYourDoubtLayoutBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 and 2 decide which array slots the constructor casts to ImageView and TextView;
    // swapping them would make those casts throw a ClassCastException.
    sViewsWithIds.put(R.id.profile_pic_iv, 1);
    sViewsWithIds.put(R.id.start_discussion, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AskYourDoubtLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 3 covers the highest index, 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AskYourDoubtLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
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
      // True from construction until executeBindings runs, because invalidateAll leaves the flag
      // at 1.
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
