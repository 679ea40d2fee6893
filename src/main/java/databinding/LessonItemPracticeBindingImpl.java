/*
 * Wraps an inflated practice row: mapBindings gathers the ten views listed in sViewsWithIds into
 * slots 1 to 10 of an eleven-slot array, and the private constructor casts each into the base
 * field of the same name before tagging the root and requesting a first bind. Rebinding holds no
 * model, so it only sets and clears mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_item_practice.xml: finds the views of the inflated layout and fills the fields of LessonItemPracticeBinding.
 */
public class LessonItemPracticeBindingImpl extends LessonItemPracticeBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot whose cast matches its base field: e0 goes to slot 1 and is cast to
    // ProgressBar, and C goes to slot 10 and is cast to TextView.
    sViewsWithIds.put(R.id.e0, 1);
    sViewsWithIds.put(R.id.f0, 2);
    sViewsWithIds.put(R.id.g0, 3);
    sViewsWithIds.put(R.id.h0, 4);
    sViewsWithIds.put(R.id.H, 5);
    sViewsWithIds.put(R.id.B, 6);
    sViewsWithIds.put(R.id.I, 7);
    sViewsWithIds.put(R.id.Z, 8);
    sViewsWithIds.put(R.id.G, 9);
    sViewsWithIds.put(R.id.C, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonItemPracticeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the ten ids fill 1 to 10, and slot 0 is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private LessonItemPracticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    // Drops the root's tag so that setRootTag can store this binding on it, which lets the binding
    // be found from the view.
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
