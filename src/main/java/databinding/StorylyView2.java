/*
 * Binds a dialog layout holding cancel and delete buttons, a title and a ComposeView. The public
 * constructor has mapBindings place the views listed in sViewsWithIds into a five-slot array and
 * copies slots 1 to 4 into the final fields. The protected constructor instead takes three views
 * from a subclass and leaves composeView null. Only the public route calls invalidateAll and tags
 * the root itself.
 */
package databinding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/live_chat_message_reported_dialog.xml (and of
 * layout/layout_pre_super_landing_goals.xml, a goal card in its compose_view): finds the views of the inflated layout and fills
 * the fields of ViewDataBinding. LorbeFenDialogFragment reads report_doubt_dialog_fragment's binding as this class.
 */
public class StorylyView2 extends ViewDataBinding {
  public final android.widget.Button cancelButton;
  public final androidx.compose.ui.platform.ComposeView composeView;
  public final android.widget.Button deleteButton;
  public final android.widget.TextView titleText;


  /**
   * Id-to-slot table read by mapBindings. Its four entries fill slots 1 to 4, which is why the
   * array requested is 5 long.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.compose_view, 2);
    sViewsWithIds.put(R.id.delete_button, 3);
    sViewsWithIds.put(R.id.title_text, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public StorylyView2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private StorylyView2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cancelButton = (android.widget.Button) bindings[1];
    this.composeView = (androidx.compose.ui.platform.ComposeView) bindings[2];
    this.deleteButton = (android.widget.Button) bindings[3];
    this.titleText = (android.widget.TextView) bindings[4];
    // Clears the root's plain tag, registers this binding on the root with setRootTag, then marks
    // everything dirty so the first rebind runs.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /** For a binding of another layout whose views stand in for these (ty.TelleVelDialogFragmentBinding). */
  protected StorylyView2(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.Button cancelButton, android.widget.Button deleteButton, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    // No ComposeView is passed on this route, so composeView is null and any reader of it must
    // allow for that.
    this.composeView = null;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
