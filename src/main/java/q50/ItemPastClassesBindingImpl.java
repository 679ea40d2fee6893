/*
 * Finds four TextViews of the row (category, day, month and title) and passes them in slot order
 * to ItemPastClassesBinding. It then tags the root with this binding and schedules one rebind that
 * only clears the dirty flag.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_past_classes.xml: finds the views of the inflated layout and fills the fields of ItemPastClassesBinding.
 */
public class ItemPastClassesBindingImpl extends com.dornerio.tbapp.masterclass.databinding.ItemPastClassesBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot order is tv_category 1, tv_day 2, tv_month 3 and tv_title 4, and the super call
    // casts in that same order.
    sViewsWithIds.put(R.id.tv_category, 1);
    sViewsWithIds.put(R.id.tv_day, 2);
    sViewsWithIds.put(R.id.tv_month, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPastClassesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is root slot 0 plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemPastClassesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the superclass constructor. Because all four are TextView,
    // swapping two slots would silently put, say, the day view in the month field.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
      mDirtyFlags = 0;
    }
  }
}
