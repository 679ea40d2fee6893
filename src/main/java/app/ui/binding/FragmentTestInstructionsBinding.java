/*
 * Binds the inflated instructions layout to the fields declared in QuestionPaperLayoutBinding. The
 * public constructor has mapBindings walk the view tree once into a 12-slot array, and the private
 * one casts slots 1 to 11, in order, to their view or included-binding types. No fields are
 * observed, so mDirtyFlags is the only state: the constructor marks it dirty, executeBindings
 * clears it and hasPendingBindings reads it. The superclass field headerLayout is the one included
 * binding that is registered as contained and is invalidated, checked and executed along with this
 * one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.EmptyStateBinding;
import binding.EmptyStateErrorBinding;
import binding.PdfViewBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * The generated binding of layout/fragment_test_instructions.xml: finds the views of the inflated layout and fills
 * the fields of QuestionPaperLayoutBinding.
 */
public class FragmentTestInstructionsBinding extends QuestionPaperLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, and setIncludes(0, ...) places the four included layouts under it, with
    // their bindings in slots 3, 6, 8 and 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"empty_state_error", "empty_state_no_network", "test_instructions_loading", "toolbar_test_instruction"}, new int[] {3, 6, 8, 11}, new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network, R.layout.test_instructions_loading, R.layout.toolbar_test_instruction});
    sViewsWithIds = new SparseIntArray();
    // Each id's number is its slot, and these fill the gaps between the include slots, so every
    // index from 1 to 11 is claimed once.
    sViewsWithIds.put(R.id.submit_button, 1);
    sViewsWithIds.put(R.id.previous_icon, 2);
    sViewsWithIds.put(R.id.questions_list, 4);
    sViewsWithIds.put(R.id.save_next_button, 5);
    sViewsWithIds.put(R.id.paper_list, 7);
    sViewsWithIds.put(R.id.main_layout, 9);
    sViewsWithIds.put(R.id.title_text, 10);
  }

  /**
   * All bits stay set until the constructor's invalidateAll narrows them to 0x1, and any non-zero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestInstructionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentTestInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (ImageView) bindings[2]
        , (EmptyStateErrorBinding) bindings[3]
        , (RecyclerView) bindings[4]
        , (MaterialButton) bindings[5]
        , (EmptyStateBinding) bindings[6]
        , (RecyclerView) bindings[7]
        , (ButtonBarBinding) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (TextView) bindings[10]
        , (PdfViewBinding) bindings[11]);
    // The tag the layout carried is cleared before setRootTag stores this binding on the root, so
    // the binding can be found again from the view.
    root.setTag(null);
    // This call has to come after super has assigned headerLayout, because it reads that field.
    setContainedBinding(this.headerLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    headerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in headerLayout still reports true even when this binding's own flag is
    // clear.
    if (headerLayout.hasPendingBindings()) {
      return true;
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
      // The flag is cleared under the lock before any work, so an invalidateAll that arrives
      // during execution sets it again and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(headerLayout);
  }
}
