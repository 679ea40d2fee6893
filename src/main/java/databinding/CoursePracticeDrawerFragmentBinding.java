/*
 * Binds the practice drawer screen. Fourteen view ids map to slots 1–14 of a fifteen-slot array,
 * and the constructor passes them in slot order to the ThreeTextBaseBinding base. The casts fix
 * each slot's type: slots 4 and 10 are ConstraintLayouts, 5 is a RecyclerView, 3 is an ImageView,
 * 11 and 12 are plain views, and the rest are TextViews. One dirty flag is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, and no view is written in between.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.ThreeTextBaseBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_practice_drawer_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ThreeTextBaseBinding.
 */
public class CoursePracticeDrawerFragmentBinding extends ThreeTextBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.subtitleTv, 2);
    sViewsWithIds.put(R.id.icon_iv, 3);
    sViewsWithIds.put(R.id.content_layout, 4);
    sViewsWithIds.put(R.id.list_rv, 5);
    sViewsWithIds.put(R.id.value_tv, 6);
    sViewsWithIds.put(R.id.label_tv, 7);
    sViewsWithIds.put(R.id.footer_tv, 8);
    sViewsWithIds.put(R.id.action_tv, 9);
    sViewsWithIds.put(R.id.bottom_layout, 10);
    sViewsWithIds.put(R.id.divider_one, 11);
    sViewsWithIds.put(R.id.divider_two, 12);
    sViewsWithIds.put(R.id.extra_tv, 13);
    sViewsWithIds.put(R.id.extra_two_tv, 14);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeDrawerFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // The slot count 15 is one more than the highest slot in the id table (14), because the array
    // runs from slot 0 and no id here uses slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private CoursePracticeDrawerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the base constructor's parameter order. Swapping two TextView
    // slots would still compile but would fill the wrong fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]);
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
