/*
 * Wraps an inflated coding lesson row: mapBindings walks the view tree and places each view whose
 * id is in sViewsWithIds at its mapped slot of an eleven-slot array, and the private constructor
 * casts slots 1 to 10 into the ten base fields. With no model or observables, later rebinding is
 * only bookkeeping on mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_item_coding.xml: finds the views of the inflated layout and fills the fields of LessonItemCodingBinding.
 */
public class LessonItemCodingBindingImpl extends LessonItemCodingBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the base constructor's parameter order; adding a view takes a new id
    // here, a larger array size and a new cast in the same position.
    sViewsWithIds.put(R.id.auto_start_layout, 1);
    sViewsWithIds.put(R.id.auto_start_progress, 2);
    sViewsWithIds.put(R.id.connector_view, 3);
    sViewsWithIds.put(R.id.cta_button, 4);
    sViewsWithIds.put(R.id.cta_icon_iv, 5);
    sViewsWithIds.put(R.id.cta_tv, 6);
    sViewsWithIds.put(R.id.item_layout, 7);
    sViewsWithIds.put(R.id.module_status_iv, 8);
    sViewsWithIds.put(R.id.position_tv, 9);
    sViewsWithIds.put(R.id.title_tv, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonItemCodingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the ten mapped ids fill 1 to 10, and the casts leave slot 0 unused.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private LessonItemCodingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    // The tag is cleared first, then setRootTag attaches this binding to the root, and only after
    // that is a first bind requested.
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
