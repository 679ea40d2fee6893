/*
 * A static table maps each view id to a slot. mapBindings fills a four-slot array from the
 * inflated root, and the private constructor casts slots 1 to 3 to the three views. The layout has
 * no binding expressions, so the dirty flags only record that a first bind is due: invalidateAll
 * sets them and executeBindings clears them.
 */
package app.livechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/troubleshoot_dialog.xml: finds the views of the inflated layout and fills the fields of TroubleshootDialogBinding.
 */
public class TroubleshootDialogBindingImpl extends TroubleshootDialogBinding {

  /**
   * Slot numbers here fix the indexes the private constructor reads; changing one means changing
   * its cast too.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.help_link, 2);
    sViewsWithIds.put(R.id.img_instructions, 3);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to the single bit
   * 0x1 at once.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TroubleshootDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TroubleshootDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable data is tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]);
    root.setTag(null);
    // Records this binding on the root, so the binding can be found again from its view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are read and written under the instance lock, so a rebind request and its
    // execution don't interleave.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports pending work from construction until the first executeBindings.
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
      // Nothing is bound to views here; running clears the flags and hasPendingBindings turns
      // false.
      mDirtyFlags = 0;
    }
  }
}
