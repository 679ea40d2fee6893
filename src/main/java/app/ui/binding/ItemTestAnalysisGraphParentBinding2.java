/*
 * Turns an inflated analysis-graph item into typed view fields and tracks one dirty bit. The
 * public constructor has mapBindings walk the root and fill a 19-slot array using the id table
 * below. The private constructor then casts slots 1 to 18 into its parent's constructor, tags the
 * root and calls invalidateAll. That sets the bit and requests a rebind; executeBindings later
 * only clears the bit, and hasPendingBindings reports it in between.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_test_analysis_graph_parent.xml: finds the views of the inflated layout and fills the fields of ItemTestAnalysisGraphParentBinding.
 */
public class ItemTestAnalysisGraphParentBinding2 extends ItemTestAnalysisGraphParentBinding {

  /**
   * Maps each layout view id to its slot index in the mapBindings array. Indices run 1 to 18
   * because slot 0 is the root, which is why 19 slots are asked for.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.axis_label_four_fifths, 1);
    sViewsWithIds.put(R.id.axis_label_max, 2);
    sViewsWithIds.put(R.id.axis_label_one_fifth, 3);
    sViewsWithIds.put(R.id.axis_label_three_fifths, 4);
    sViewsWithIds.put(R.id.axis_label_two_fifths, 5);
    sViewsWithIds.put(R.id.compare_graph_recycler_view, 6);
    sViewsWithIds.put(R.id.section_analysis_layout, 7);
    sViewsWithIds.put(R.id.section_recycler_view, 8);
    sViewsWithIds.put(R.id.test_analysis_compare_accuracy, 9);
    sViewsWithIds.put(R.id.test_analysis_compare_attempt, 10);
    sViewsWithIds.put(R.id.test_analysis_compare_correct, 11);
    sViewsWithIds.put(R.id.test_analysis_compare_incorrect, 12);
    sViewsWithIds.put(R.id.test_analysis_compare_partial, 13);
    sViewsWithIds.put(R.id.test_analysis_compare_score, 14);
    sViewsWithIds.put(R.id.test_analysis_compare_tscore, 15);
    sViewsWithIds.put(R.id.test_analysis_compare_time, 16);
    sViewsWithIds.put(R.id.tscore_info_popup, 17);
    sViewsWithIds.put(R.id.tscore_info_tooltip, 18);
  }

  /**
   * The initializer runs right after the parent constructor returns. invalidateAll at the end of
   * the constructor then sets it to 1, and only 0 or 1 are written afterwards.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTestAnalysisGraphParentBinding2(DataBindingComponent bindingComponent, View root) {
    // null is passed where the other bindings pass their included-layouts table, so no included
    // layout is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private ItemTestAnalysisGraphParentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view found at that id, or construction throws ClassCastException.
    // Slot 7, for example, must hold a FrameLayout, while slots 17 and 18 accept any View.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[18]);
    // Clears the root's plain tag; setRootTag then stores this binding on the root so it can be
    // found from the view.
    root.setTag(null);
    setRootTag(root);
    // Runs last, so the rebind is requested only after every view field has been passed up.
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
    // The local field count is 0, so no observable is registered and no change can make this
    // return true.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to evaluate; clearing the bit is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
