/*
 * Binds the reattempt score card: mapBindings finds the stage label and the four accuracy and
 * speed texts by id into slots 1 to 5, and the private constructor casts them into
 * ItemReattemptScoreCardBinding's fields in that order. Beyond that the class only keeps
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings, which writes no text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_reattempt_score_card.xml: finds the views of the inflated layout and fills
 * the fields of ItemReattemptScoreCardBinding.
 */
public class ItemReattemptScoreCardBindingImpl extends ItemReattemptScoreCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // All five views are TextViews, so a misordered slot here still compiles and casts but fills
    // the wrong field, for example putting accuracy_tv into speedTv.
    sViewsWithIds.put(R.id.stage_label_tv, 1);
    sViewsWithIds.put(R.id.accuracy_tv, 2);
    sViewsWithIds.put(R.id.target_accuracy_tv, 3);
    sViewsWithIds.put(R.id.speed_tv, 4);
    sViewsWithIds.put(R.id.target_speed_tv, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemReattemptScoreCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemReattemptScoreCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting the flag to 0x1 rather than clearing it makes hasPendingBindings report true until
    // the scheduled rebind runs.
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
