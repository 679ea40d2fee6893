/*
 * Binds an inflated item_continue_where_left view to ContinueWhereLeftBinding. mapBindings fills a
 * six-slot array, and slots 1 to 5 are cast to three TextViews, an ImageView and a plain View and
 * handed to the superclass constructor. The binding is then attached to the root, and
 * invalidateAll schedules a rebind whose executeBindings call only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_continue_where_left.xml: finds the views of the inflated layout and fills
 * the fields of bindings.ContinueWhereLeftBinding.
 */
public class ItemContinueWhereLeftBindingImpl extends bindings.ContinueWhereLeftBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slots in order are typeText 1, quizTitleTv 2, imageView7 3, detailsText 4 and
    // continueLayout 5. Slot 0 stays the root, which is why mapBindings gets a size of 6.
    sViewsWithIds.put(R.id.typeText, 1);
    sViewsWithIds.put(R.id.quizTitleTv, 2);
    sViewsWithIds.put(R.id.imageView7, 3);
    sViewsWithIds.put(R.id.detailsText, 4);
    sViewsWithIds.put(R.id.continueLayout, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemContinueWhereLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemContinueWhereLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // continueLayout is passed as a plain View, so that cast cannot fail whatever view class the
    // layout uses. The other four casts throw ClassCastException on a mismatched class.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]);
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
