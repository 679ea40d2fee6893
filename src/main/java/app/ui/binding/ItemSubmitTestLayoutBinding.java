/*
 * Binds item_submit_test_layout and passes its title, image and subtitle views to
 * TextImageTextLayoutBinding. mapBindings fills a four-slot array using the id map, and the
 * private constructor casts slots 1 to 3 in order. The rebind cycle only toggles a dirty flag,
 * because nothing in the layout is data-bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_submit_test_layout.xml: finds the views of the inflated layout and fills the fields of TextImageTextLayoutBinding.
 */
public class ItemSubmitTestLayoutBinding extends TextImageTextLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * title_view, image_view and subtitle_view take slots 1, 2 and 3. Slot 0 is reserved for the
   * root, which is why mapBindings is sized 4.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.image_view, 2);
    sViewsWithIds.put(R.id.subtitle_view, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSubmitTestLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSubmitTestLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the superclass constructor: TextView, ImageView, TextView. If
    // the slot numbers above are swapped, these casts throw ClassCastException at inflation.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No expressions are bound, so clearing the flags is the whole rebind.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
