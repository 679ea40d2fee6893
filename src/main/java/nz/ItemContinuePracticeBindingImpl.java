/*
 * Builds the binding for an inflated continue-practice item. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree and collect each view whose id is listed in
 * sViewsWithIds into an 18-slot array. The private constructor then casts slots 1 to 17 into the
 * base class fields and leaves slot 0 unread. No layout variables or observables are bound, so
 * executeBindings only clears the dirty flags and onFieldChange never reports a change.
 */
package nz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_continue_practice.xml: finds the views of the inflated layout and fills the fields of ItemContinuePracticeBinding.
 */
public class ItemContinuePracticeBindingImpl extends ItemContinuePracticeBinding {

  /**
   * Maps each view id to its slot in the bindings array. mapBindings stores the view with that id
   * at that index, so each number must match the cast in the private constructor, for example
   * R.id.progress_bar to 8 to ProgressBar.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accuracy_label_tv, 1);
    sViewsWithIds.put(R.id.accuracy_tv, 2);
    sViewsWithIds.put(R.id.chapter_section_tv, 3);
    sViewsWithIds.put(R.id.completed_students_tv, 4);
    sViewsWithIds.put(R.id.continue_layout, 5);
    sViewsWithIds.put(R.id.details_layout, 6);
    sViewsWithIds.put(R.id.ic_practice_number_iv, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.progress_layout, 9);
    sViewsWithIds.put(R.id.speed_label_tv, 10);
    sViewsWithIds.put(R.id.speed_tv, 11);
    sViewsWithIds.put(R.id.sub_title_tv, 12);
    sViewsWithIds.put(R.id.title_tv, 13);
    sViewsWithIds.put(R.id.user_image1, 14);
    sViewsWithIds.put(R.id.user_image2, 15);
    sViewsWithIds.put(R.id.user_image3, 16);
    sViewsWithIds.put(R.id.user_images_layout, 17);
  }

  /**
   * Starts with every bit set. invalidateAll in the constructor narrows it to the single bit 0x1,
   * and executeBindings clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * 18 is the array size: slot 0 plus the 17 mapped views. Adding a view needs both a larger count
   * and a new sViewsWithIds entry.
   */
  public ItemContinuePracticeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ItemContinuePracticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because nothing is observed, which matches onFieldChange returning
    // false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.FrameLayout) bindings[17]);
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Writes the flag under the lock so that hasPendingBindings on another thread sees the
      // change. 0x1 is the only flag this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true from construction until executeBindings has run.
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
      // There is nothing to write into the views, so clearing the flags is the whole binding pass.
      // After it, hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
