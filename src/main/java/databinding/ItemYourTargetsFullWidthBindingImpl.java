/*
 * Finds eight views of a full-width target card, including a StudentsImgsCircleView, and gives
 * them typed to the superclass. The id map fixes each view's slot and the private constructor
 * casts each slot. The dirty-flag methods only record whether a binding pass is pending, since
 * nothing is bound to data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_your_targets_full_width.xml: finds the views of the inflated layout and fills the fields of ItemYourTargetsFullWidthBinding.
 */
public class ItemYourTargetsFullWidthBindingImpl extends app.databinding2.ItemYourTargetsFullWidthBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow the order of the casts below: dot and user_target_view are plain Views,
    // and layout is a FrameLayout.
    sViewsWithIds.put(R.id.count_text_view, 1);
    sViewsWithIds.put(R.id.dot, 2);
    sViewsWithIds.put(R.id.exam, 3);
    sViewsWithIds.put(R.id.image_edit_icon, 4);
    sViewsWithIds.put(R.id.layout, 5);
    sViewsWithIds.put(R.id.student_images, 6);
    sViewsWithIds.put(R.id.target_iv, 7);
    sViewsWithIds.put(R.id.user_target_view, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemYourTargetsFullWidthBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Passes null for included layouts; size 9 holds slot 0 plus slots 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ItemYourTargetsFullWidthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view missing from the layout arrives as null; one of another type throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[8]);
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
      // Read under the same lock that invalidateAll and executeBindings write with.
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
