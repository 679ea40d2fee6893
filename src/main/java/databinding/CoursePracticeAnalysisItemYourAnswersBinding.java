/*
 * Binds the answers section of the analysis screen. mapBindings fills a two-slot array, the id
 * table places the questions RecyclerView in slot 1, and the constructor passes it to
 * CytaNoAnalysisItemYourAnswersBinding. The dirty flag is the only state this class keeps, and a
 * rebind just resets it to zero without setting anything on the list.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_practice_analysis_item_your_answers.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.CytaNoAnalysisItemYourAnswersBinding.
 */
public class CoursePracticeAnalysisItemYourAnswersBinding extends app.databinding2.CytaNoAnalysisItemYourAnswersBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.questionsRecyclerView, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeAnalysisItemYourAnswersBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CoursePracticeAnalysisItemYourAnswersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the id is missing from the layout, slot 1 stays null and the cast passes null to the
    // base. A view of another type under that id fails the cast with a ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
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
