/*
 * Concrete binding of a live-class row; its date, month and name text views go to the superclass
 * constructor. mapBindings fills a four-slot array from sViewsWithIds, and slots 1 to 3 are cast
 * and passed in that order. No variables are bound, so once invalidateAll requests a rebind,
 * executeBindings only resets mDirtyFlags to 0.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/row_live_classes.xml: finds the views of the inflated layout and fills the fields of RowLiveClassesBinding.
 */
public class RowLiveClassesBindingImpl extends app.masterclass.databinding.RowLiveClassesBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_class_date, 1);
    sViewsWithIds.put(R.id.live_class_month, 2);
    sViewsWithIds.put(R.id.live_class_name, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public RowLiveClassesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RowLiveClassesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The literal 0 is the number of observed local fields, which is why onFieldChange can always
    // return false.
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
