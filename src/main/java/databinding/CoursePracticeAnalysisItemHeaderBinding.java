/*
 * Binds the analysis header layout. A fixed table maps eight view ids to slots 1–8, mapBindings
 * fills a nine-slot array from the inflated root, and the private constructor hands slots 1–8 to
 * the CytaNoAnalysisItemHeaderBinding base in that order. mDirtyFlags is the only state the class
 * keeps: invalidateAll marks it, hasPendingBindings reads it and executeBindings clears it, each
 * under the binding's own lock. A rebind writes nothing to any view, so the views keep whatever
 * the layout or callers gave them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_practice_analysis_item_header.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.CytaNoAnalysisItemHeaderBinding.
 */
public class CoursePracticeAnalysisItemHeaderBinding extends app.databinding2.CytaNoAnalysisItemHeaderBinding {

  /**
   * The layout has no included layouts, so mapBindings gets null for this table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.marksInfoText, 1);
    sViewsWithIds.put(R.id.greetingText, 2);
    sViewsWithIds.put(R.id.keepPracticingText, 3);
    sViewsWithIds.put(R.id.totalMarksText, 4);
    sViewsWithIds.put(R.id.obtainedMarksText, 5);
    sViewsWithIds.put(R.id.imgInfo, 6);
    sViewsWithIds.put(R.id.infoLayout, 7);
    sViewsWithIds.put(R.id.imgClose, 8);
  }

  /**
   * The flag starts as all ones, so the binding counts as dirty even before the constructor's
   * invalidateAll narrows it to bit 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeAnalysisItemHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings runs as an argument to this(...) because the array must exist before the super
    // call, which Java requires to come first.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CoursePracticeAnalysisItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]);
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
