/*
 * Holds typed references to a course-name text view and a button in a start-learning row. The
 * public constructor has mapBindings fill a 3-slot array from the static id table, and the private
 * constructor casts slots 1 and 2 into the fields. It then tags the root and calls invalidateAll,
 * which sets one dirty bit and requests a rebind. executeBindings clears that bit and updates no
 * view.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_post_payment_start_learning.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemPostPaymentStartLearningBinding extends ViewDataBinding {
  public final android.widget.TextView courseNameTv;
  public final android.widget.Button startLearningBtn;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The text takes slot 1 and the button takes slot 2, matching the indexes cast in the private
    // constructor.
    sViewsWithIds.put(R.id.course_name_tv, 1);
    sViewsWithIds.put(R.id.start_learning_btn, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostPaymentStartLearningBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots are the root at 0 and the two id views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPostPaymentStartLearningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A slot whose id isn't found stays null; a view of the wrong type makes the cast throw
    // ClassCastException.
    this.courseNameTv = (android.widget.TextView) bindings[1];
    this.startLearningBtn = (android.widget.Button) bindings[2];
    root.setTag(null);
    setRootTag(root);
    // Runs after both fields are set, because it schedules the first rebind.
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
      // Nonzero from construction or invalidateAll until executeBindings runs.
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
      // A pass only zeroes the flags, since nothing is bound.
      mDirtyFlags = 0;
    }
  }
}
