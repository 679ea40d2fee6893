/*
 * Binds a layout with four id-mapped views and passes them to
 * UnpurchasedCourseSubjectFilterBinding, which holds them as fields. mapBindings fills a five-slot
 * array using sViewsWithIds, and the private constructor casts slots 1 to 4 into the superclass
 * constructor. With no variables, the dirty-flag methods only track whether the first rebind has
 * run.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding3.UnpurchasedCourseSubjectFilterBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/unpurchased_course_subject_filter.xml: finds the views of the inflated layout and fills
 * the fields of UnpurchasedCourseSubjectFilterBinding.
 */
public class TabsIncludeBinding extends UnpurchasedCourseSubjectFilterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the array slot where mapBindings puts that view, so curriculum_cl lands in
    // bindings[1] and subject_name lands in bindings[4].
    sViewsWithIds.put(R.id.curriculum_cl, 1);
    sViewsWithIds.put(R.id.demo_chip, 2);
    sViewsWithIds.put(R.id.subject_literal_numbered_index, 3);
    sViewsWithIds.put(R.id.subject_name, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TabsIncludeBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots is the largest mapped index, 4, plus one; slot 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TabsIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction throws ClassCastException.
    // A view missing from the tree leaves its slot null, and casting null does not fail.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.google.android.material.chip.Chip) bindings[2]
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
      // There is no expression to evaluate, so a rebind pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
