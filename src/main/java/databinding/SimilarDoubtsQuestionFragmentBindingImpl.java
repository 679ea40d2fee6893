/*
 * Creates the binding for the similar-doubts question layout. mapBindings collects the views whose
 * ids are listed in sViewsWithIds into a four-slot array, and the private constructor casts slots
 * 1 to 3 into the button, recycler view and plain view fields. invalidateAll then queues a first
 * pass. There are no observed fields, so onFieldChange never asks for a rebind and executeBindings
 * only resets mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/similar_doubts_question_fragment.xml: finds the views of the inflated layout and fills the fields of SimilarDoubtsQuestionFragmentBinding.
 */
public class SimilarDoubtsQuestionFragmentBindingImpl extends SimilarDoubtsQuestionFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_button, 1);
    sViewsWithIds.put(R.id.calte_bex_recycler_view, 2);
    sViewsWithIds.put(R.id.progress_view, 3);
  }

  /**
   * All bits are set at construction, so the binding counts as pending even before invalidateAll
   * narrows the value to 0x1. Any nonzero value means pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SimilarDoubtsQuestionFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SimilarDoubtsQuestionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.view.View) bindings[3]);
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
