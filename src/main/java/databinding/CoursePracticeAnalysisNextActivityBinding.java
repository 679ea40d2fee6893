/*
 * Binds the next-activity block shown after a practice analysis. Four ids map to slots 1–4 of a
 * five-slot array, and the constructor hands them to IconBinding as two plain views around two
 * TextViews. Setup runs in a fixed order: the views are mapped, the root's tag is cleared,
 * setRootTag stores this binding on the root, and invalidateAll requests the first rebind, which
 * only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.IconBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_practice_analysis_next_activity.xml (included by
 * course_practice_analysis_fragment.xml): finds the views of the inflated layout and fills the fields of IconBinding.
 */
public class CoursePracticeAnalysisNextActivityBinding extends IconBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.next_activity_layout, 1);
    sViewsWithIds.put(R.id.next_activity_text, 2);
    sViewsWithIds.put(R.id.section_name_text, 3);
    sViewsWithIds.put(R.id.schedule_button, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeAnalysisNextActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CoursePracticeAnalysisNextActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 4 are cast only to View, so the layout may use any view class for them. Slots 2
    // and 3 must be TextViews or construction fails here.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (View) bindings[4]);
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
