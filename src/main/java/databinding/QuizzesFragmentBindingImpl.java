/*
 * Binds the quizzes screen. Five views are found by id, the loader container is wrapped through
 * LayoutLoadingProgressBinding.bind, and all of them are passed to QuizzesFragmentBinding. The
 * filter button is passed as a plain View, while the recycler view, progress container and
 * show-all button keep their widget types. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, and no view values are written.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.QuizzesFragmentBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/quizzes_fragment.xml: finds the views of the inflated layout and fills
 * the fields of QuizzesFragmentBinding.
 */
public class QuizzesFragmentBindingImpl extends QuizzesFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_quizzes_fab, 1);
    sViewsWithIds.put(R.id.loader_view_container, 2);
    sViewsWithIds.put(R.id.progress_container, 3);
    sViewsWithIds.put(R.id.quizzes_recycler_view, 4);
    sViewsWithIds.put(R.id.show_all_quizzes_cta, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public QuizzesFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has six slots for the five ids above. Slot 0 is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private QuizzesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is not passed as a raw view. The static bind turns it into a
    // LayoutLoadingProgressBinding, and the superclass receives that object instead.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , binding.LayoutLoadingProgressBinding.bind((android.view.View) bindings[2])
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.Button) bindings[5]);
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
      // No expression is bound, so the whole pass consists of clearing the flag.
      mDirtyFlags = 0;
    }
  }
}
