/*
 * Binds the course practice analysis screen. It finds a list, a header view and an included layout
 * by ID and passes them to the RecyclerViewWithHeaderBinding constructor. The included layout is
 * not bound through an include table; instead its view is wrapped here in a new
 * CoursePracticeAnalysisNextActivityBinding. No expressions are bound, so rebinds only clear the
 * dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.RecyclerViewWithHeaderBinding;
import com.dornerio.tbapp.R;
import app.databinding2.IconBinding;

/**
 * The generated binding of layout/course_practice_analysis_fragment.xml: finds the views of the inflated layout and fills
 * the fields of RecyclerViewWithHeaderBinding.
 */
public class CoursePracticeAnalysisFragmentBinding extends RecyclerViewWithHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.header_view, 2);
    // The included layout's root takes slot 3, so it is found like any other view with an ID.
    sViewsWithIds.put(R.id.included_layout, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeAnalysisFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CoursePracticeAnalysisFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must be a RecyclerView, while slot 2 is taken as a plain View. The included layout
    // gets its own binding object, built with the same component around the view found for slot 3.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (View) bindings[2]
        , new CoursePracticeAnalysisNextActivityBinding(bindingComponent, (View) bindings[3]));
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
