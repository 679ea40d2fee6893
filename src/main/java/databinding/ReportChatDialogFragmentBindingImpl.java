/*
 * Binds the report-chat dialog. The cancel and submit buttons, the report_chat view and the
 * report-options RadioGroup are found by id and passed to ReportChatDialogFragmentBinding. The
 * class binds no data. It only keeps the dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.livechat.databinding.ReportChatDialogFragmentBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/report_chat_dialog_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ReportChatDialogFragmentBinding.
 */
public class ReportChatDialogFragmentBindingImpl extends ReportChatDialogFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.report_chat, 2);
    sViewsWithIds.put(R.id.report_options, 3);
    // Slots 1 to 4 are also the order of the superclass parameters: cancel Button, report_chat
    // View, options RadioGroup, submit Button.
    sViewsWithIds.put(R.id.submit_button, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ReportChatDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has five slots: the four ids plus slot 0, which is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReportChatDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.Button) bindings[4]);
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
    // No observable is registered, so no change marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
