/*
 * Binds the item_your_live_coaching_card layout and passes six views to LiveCoachingCardBinding: a
 * logo, a title, a progress percent text, a progress bar, a module container and a dashboard link
 * text. Construction maps the views by id, tags the root and invalidates. The dirty bit raised by
 * invalidateAll is cleared by executeBindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_your_live_coaching_card.xml: finds the views of the inflated layout and fills
 * the fields of binding.LiveCoachingCardBinding.
 */
public class ItemYourLiveCoachingCardBinding extends binding.LiveCoachingCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1–6 here must line up with the casts in the private constructor.
    sViewsWithIds.put(R.id.courseLogoIv, 1);
    sViewsWithIds.put(R.id.courseTitleTv, 2);
    sViewsWithIds.put(R.id.progressPercentTv, 3);
    sViewsWithIds.put(R.id.courseProgressBar, 4);
    sViewsWithIds.put(R.id.moduleContainer, 5);
    sViewsWithIds.put(R.id.goToDashboardTv, 6);
  }

  /**
   * All bits stay set until the constructor's invalidateAll sets the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemYourLiveCoachingCardBinding(DataBindingComponent bindingComponent, View root) {
    // Size 7 is the root slot 0 plus six id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemYourLiveCoachingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]);
    // Clears the root's plain tag, and setRootTag then records this binding on the root.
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
      // Only the flags are reset. With no setters in this class, there is nothing to write to the
      // views.
      mDirtyFlags = 0;
    }
  }
}
