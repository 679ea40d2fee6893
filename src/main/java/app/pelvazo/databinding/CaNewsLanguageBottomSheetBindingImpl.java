/*
 * Backs the language sheet's binding for a layout with view ids but no variables. The constructor
 * maps the three views into the base class fields, and mDirtyFlags only records whether a rebind
 * is pending.
 */
package app.pelvazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/ca_news_language_bottom_sheet.xml: finds the views of the inflated layout and fills the fields of CaNewsLanguageBottomSheetBinding.
 */
public class CaNewsLanguageBottomSheetBindingImpl extends CaNewsLanguageBottomSheetBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills. The constructor casts slots
   * 1 to 3, so 4 slots are asked for.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_button, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.language_group, 3);
  }

  /**
   * Starts with every bit set, then invalidateAll in the constructor narrows it to the single bit
   * 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CaNewsLanguageBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CaNewsLanguageBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.RadioGroup) bindings[3]);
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
    // No variables are bound, so executing bindings only clears the flag, and hasPendingBindings
    // then returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
