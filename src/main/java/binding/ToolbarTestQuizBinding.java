/*
 * Binds a quiz toolbar of eleven id'd views, running from the title and info icon through the
 * timer, progress bar and language and calculator icons to the side navigation icon. sViewsWithIds
 * assigns slots 1 to 11, and mapBindings returns a 12-slot array with the root at 0. The
 * constructor casts slots 1 to 11 and passes them to the ShimmerBinding constructor in slot order.
 * No variables are bound, so the rebind started by invalidateAll only clears mDirtyFlags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/toolbar_test_quiz.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ToolbarTestQuizBinding extends ShimmerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot here is also the argument position below: title_tv at slot 1 is the first view
    // passed up, and side_navigation_iv at slot 11 is the last.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.title_tv, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.toolbar_info_iv, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.pause_iv, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.taq_count_cv_toolbar, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.taq_count_tv_toolbar, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.timer_layout, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.timer_tv, 7);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.progress_pb, 8);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.change_lang_icon, 9);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.calculator_icon, 10);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.side_navigation_iv, 11);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ToolbarTestQuizBinding(DataBindingComponent bindingComponent, View root) {
    // 12 is the highest slot, 11, plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ToolbarTestQuizBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]);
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
    // The local field count is 0, so no observable field is registered and this always returns
    // false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
