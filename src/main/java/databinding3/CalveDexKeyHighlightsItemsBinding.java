/*
 * Maps an image view and a title text view into slots 1 and 2 of a three-slot array and passes
 * both to the superclass. setData stores the item in the inherited mData field; executeBindings
 * does not read it and only clears the dirty flags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/skill_academy_key_highlights_items.xml: finds the views of the inflated layout and fills the fields of CalveDexKeyHighlightsBinding.
 */
public class CalveDexKeyHighlightsItemsBinding extends app.databinding3.CalveDexKeyHighlightsBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.highlight_image, 1);
    // Slot 2 is the highest index used, so mapBindings is asked for three slots.
    sViewsWithIds.put(R.id.highlight_title, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CalveDexKeyHighlightsItemsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CalveDexKeyHighlightsItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The image and title are passed in slot order, after a field count of 0.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void setData(com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem data) {
    // Only stores the item: this call sets no dirty bit and requests no rebind.
    this.mData = data;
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
