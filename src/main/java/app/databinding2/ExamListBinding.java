/*
 * Binds an exam list screen that has a toolbar, a loader view and a RecyclerView to
 * RecyclerHeaderBinding, and pushes no data variables. The public constructor maps the tree into
 * four slots. The private constructor passes slots 2, 3 and 1 in that order to the superclass,
 * keeps slot 0 as the root and requests the first rebind. The other methods only set, test and
 * clear mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class ExamListBinding extends RecyclerHeaderBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Slot 0 is the root, so the toolbar, loader and list take slots 1, 2 and 3.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.toolbar_actionbar, 1);
    viewIdMap.put(R.id.exam_fragment_loader, 2);
    viewIdMap.put(R.id.exam_rv, 3);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // pending rebind flags; -1 marks everything dirty
  private long mDirtyFlags = -1L;

  public ExamListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }
  private ExamListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The toolbar is passed as a plain View, so the superclass field holding it has only the View
    // type, whatever widget the layout uses.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the -1 start value with 1, so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so nothing is observed here and no change can
    // mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
