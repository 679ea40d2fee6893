/*
 * Binds a language-preference dialog layout by finding a message text and two buttons by id and
 * keeping them in public final fields. mapBindings returns four slots, root plus the three views,
 * and the private constructor casts slots 1 to 3 into the fields. A single dirty flag, guarded by
 * the object lock, is set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_preferred_lang_dialog.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentPreferredLangDialogBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The numbers are slots in the mapped array; the constructor reads messageTv from 1, yesBtn
    // from 2 and noBtn from 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.preferred_lang_message_tv, 1);
    sViewsWithIds.put(R.id.yes_btn, 2);
    sViewsWithIds.put(R.id.no_btn, 3);
  }

  /**
   * Final and assigned once in the constructor; it stays null only if the layout lacks the id.
   */
  public final android.widget.TextView messageTv;
  public final com.google.android.material.button.MaterialButton yesBtn;
  public final com.google.android.material.button.MaterialButton noBtn;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPreferredLangDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentPreferredLangDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type in the layout, or construction fails with a
    // ClassCastException.
    this.messageTv = (android.widget.TextView) bindings[1];
    this.yesBtn = (com.google.android.material.button.MaterialButton) bindings[2];
    this.noBtn = (com.google.android.material.button.MaterialButton) bindings[3];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // No includes to cascade to, so only this binding is rescheduled.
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
    // False, since no observable fields are tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
