/*
 * Binds a toolbar with a back button and a title, each stored in a public final field; there are
 * no variables. mapBindings puts them at slots 1 and 2 next to the root at slot 0. The constructor
 * casts them into the fields, then untags the root, registers the binding on it and requests a
 * rebind that only clears mDirtyFlags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/toolbar_super_landing.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ToolbarSyriLinBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_btn, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  public final android.widget.ImageView backBtn;
  public final android.widget.TextView title;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ToolbarSyriLinBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the root plus the two ids; slots 1 and 2 from sViewsWithIds are the indexes read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarSyriLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Throws ClassCastException if back_btn is not an ImageView in the layout.
    this.backBtn = (android.widget.ImageView) bindings[1];
    this.title = (android.widget.TextView) bindings[2];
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
