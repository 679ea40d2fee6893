/*
 * Builds the binding for an inflated question-details layout. The public constructor has
 * mapBindings walk the view tree and drop each view whose id is in sViewsWithIds into its slot.
 * The private constructor then passes slots 1 to 4 to the parent's fields. mDirtyFlags, guarded by
 * the instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/similar_doubts_question_details_fragment.xml: finds the views of the inflated layout and fills the fields of SimilarDoubtsQuestionDetailsFragmentBinding.
 */
public class SimilarDoubtsQuestionDetailsFragmentBindingImpl extends SimilarDoubtsQuestionDetailsFragmentBinding {

  /**
   * Id-to-slot table for mapBindings. The highest slot is 4, so the array passed on has length 5,
   * and slot 0 is not read by this class.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_view, 1);
    sViewsWithIds.put(R.id.question_container, 2);
    sViewsWithIds.put(R.id.question_header, 3);
    sViewsWithIds.put(R.id.web_view_question, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SimilarDoubtsQuestionDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SimilarDoubtsQuestionDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , new SimilarDoubtsQuestionDetailsFragmentBinding.QuestionHeaderViews((android.view.View) bindings[3])
        , (android.webkit.WebView) bindings[4]);
    // Clears the plain tag that mapBindings read from the root, then stores this binding on the
    // root through setRootTag.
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
