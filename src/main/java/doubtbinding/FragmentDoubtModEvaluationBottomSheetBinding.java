/*
 * Fills the six view fields of EvaluationBinding from an inflated layout. The static map gives
 * each id a slot from 1 to 6, mapBindings fills a 7-slot array, and the private constructor casts
 * the slots in order into the superclass constructor. It then tags the root with this binding and
 * requests a first rebind. The overrides track only whether that rebind is still pending.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_doubt_mod_evaluation_bottom_sheet.xml: finds the views of the inflated layout and fills the fields of EvaluationBinding.
 */
public class FragmentDoubtModEvaluationBottomSheetBinding extends app.databinding.EvaluationBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_option, 1);
    sViewsWithIds.put(R.id.other_feedback_text, 2);
    sViewsWithIds.put(R.id.other_option, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.second_option, 5);
    sViewsWithIds.put(R.id.submit_button, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDoubtModEvaluationBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentDoubtModEvaluationBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments go in slot order 1 to 6, following the alphabetical id order in the map. Three
    // of them are CheckBoxes, and a layout view of another type makes its cast throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.Button) bindings[6]);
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
