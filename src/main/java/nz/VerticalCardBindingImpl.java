/*
 * Builds the vertical card binding. mapBindings collects the views whose ids are listed in
 * sViewsWithIds into a 10-slot array, and the private constructor casts slots 1 to 9 into the base
 * fields. No variables are bound, so each binding pass only clears the dirty flags.
 */
package nz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_vertical_card.xml: finds the views of the inflated layout and fills the fields of VerticalCardBinding.
 */
public class VerticalCardBindingImpl extends VerticalCardBinding {

  /**
   * Each id's number is the slot mapBindings fills and the index the private constructor casts.
   * For example, R.id.menu_button goes to 5, which is read as a Button.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_container, 1);
    sViewsWithIds.put(R.id.group_title_tv, 2);
    sViewsWithIds.put(R.id.group_title_view, 3);
    sViewsWithIds.put(R.id.main_iv, 4);
    sViewsWithIds.put(R.id.menu_button, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
    sViewsWithIds.put(R.id.save_iv, 7);
    sViewsWithIds.put(R.id.sub_title_tv, 8);
    sViewsWithIds.put(R.id.title_tv, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public VerticalCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: slot 0 plus the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private VerticalCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because no observable is watched, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
    root.setTag(null);
    // setRootTag stores this binding on the root view, whose tag was cleared on the line before.
    setRootTag(root);
    // Leaves the binding dirty with the bit 0x1 and schedules a rebind.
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
      // Returns true until executeBindings has cleared the flags.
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
      // Clearing the flags is all a binding pass does here.
      mDirtyFlags = 0;
    }
  }
}
