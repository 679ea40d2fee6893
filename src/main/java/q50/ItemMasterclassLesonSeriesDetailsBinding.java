/*
 * Collects nine views of the row (two buttons, four text views, an image, a frame and a linear
 * layout) and passes them in slot order to the LiveChatBinding constructor. The root is then
 * tagged with this binding and one rebind is scheduled, which only clears the dirty flag.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_masterclass_leson_series_details.xml: finds the views of the inflated layout and fills the fields of LiveChatBinding.
 */
public class ItemMasterclassLesonSeriesDetailsBinding extends app.masterclass.databinding.LiveChatBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 follow this order, and each put must line up with the cast at the same index in
    // the super call.
    sViewsWithIds.put(R.id.details_button, 1);
    sViewsWithIds.put(R.id.enrolled_label, 2);
    sViewsWithIds.put(R.id.join_button, 3);
    sViewsWithIds.put(R.id.label_view, 4);
    sViewsWithIds.put(R.id.lesson_modules_text, 5);
    sViewsWithIds.put(R.id.mc_lesson_dropdown_iv, 6);
    sViewsWithIds.put(R.id.schedule_section, 7);
    sViewsWithIds.put(R.id.series_name_view, 8);
    sViewsWithIds.put(R.id.usp_container, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMasterclassLesonSeriesDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the root slot plus nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ItemMasterclassLesonSeriesDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, bindings[3] is join_button, cast to Button, and bindings[7] is
    // schedule_section, cast to FrameLayout.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]);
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
    // No fields are observed, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears every pending bit, since there are no expressions to evaluate.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
