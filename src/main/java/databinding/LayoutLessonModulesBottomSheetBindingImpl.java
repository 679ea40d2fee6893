/*
 * Binds a bottom-sheet layout. A static table maps seven view ids to slots 1 to 7, and mapBindings
 * fills an eight-slot array from it. The private constructor hands the seven views to the
 * superclass constructor in slot order, then tags the root and marks the binding dirty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_lesson_modules_bottom_sheet.xml: finds the views of the inflated layout and fills the fields of LessonModulesBottomSheetBinding.
 */
public class LayoutLessonModulesBottomSheetBindingImpl extends LessonModulesBottomSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must line up with the casts below; for example, R.id.lock_icon goes to slot 2,
    // which is passed as the ImageView argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gradient_view, 1);
    sViewsWithIds.put(R.id.lock_icon, 2);
    sViewsWithIds.put(R.id.modules_recycler, 3);
    sViewsWithIds.put(R.id.overlay_view, 4);
    sViewsWithIds.put(R.id.subtitle_text, 5);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.unlock_message, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutLessonModulesBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private LayoutLessonModulesBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows slot order 1 to 7, so changing the table without changing the
    // arguments mixes up the views.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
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
      // Pending from construction until the first executeBindings clears the flag.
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
