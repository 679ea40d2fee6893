/*
 * Builds the binding of an enrolled-exam row from six views found by id: an icon, an attempted
 * text, a progress bar, a name, a total-tests text and a free-tests text. Each is passed to
 * ItemEnrolledExamsBinding. The static table fixes each id's slot, and the private constructor
 * relies on that order, casting slot 1 to ImageView, slot 3 to ProgressBar and the rest to
 * TextView. Construction ends dirty; the requested rebind runs executeBindings, which resets the
 * flags without touching the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_enrolled_exams.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.ItemEnrolledExamsBinding.
 */
public class ItemEnrolledExamsBindingImpl extends app.databinding2.ItemEnrolledExamsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.examIcon, 1);
    sViewsWithIds.put(R.id.attemptedText, 2);
    // Slot 3 is cast to ProgressBar, so changing this id's view type in the layout means changing
    // that cast too.
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.nameText, 4);
    sViewsWithIds.put(R.id.totalTestsText, 5);
    sViewsWithIds.put(R.id.freeTestsText, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemEnrolledExamsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 = the root slot plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemEnrolledExamsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
