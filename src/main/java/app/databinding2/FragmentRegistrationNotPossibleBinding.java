package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_registration_not_possible.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class FragmentRegistrationNotPossibleBinding extends ViewDataBinding {
  public final android.widget.Button closeButton;
  public final android.widget.Button infoButton;
  public final android.widget.TextView messageText;
  // The views of the form's complete page (RegisterCompleteBindingImpl): its image, title, message
  // and register button in its root. The bindings of this layout leave them null.
  public final android.widget.TextView almostThereTv;
  public final android.widget.ImageView lanugaedIv;
  public final android.widget.TextView needToComplete;
  public final com.google.android.material.button.MaterialButton registerBtn;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.info_button, 2);
    sViewsWithIds.put(R.id.message_text, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegistrationNotPossibleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentRegistrationNotPossibleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.closeButton = (android.widget.Button) bindings[1];
    this.infoButton = (android.widget.Button) bindings[2];
    this.messageText = (android.widget.TextView) bindings[3];
    this.almostThereTv = null;
    this.lanugaedIv = null;
    this.needToComplete = null;
    this.registerBtn = null;
    this.rootLayout = null;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The complete page's binding: its message is the text this page's callers set, its register
   * button the info button; it has no close button.
   */
  protected FragmentRegistrationNotPossibleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      android.widget.TextView almostThereTv, android.widget.ImageView lanugaedIv, android.widget.TextView needToComplete,
      com.google.android.material.button.MaterialButton registerBtn, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.almostThereTv = almostThereTv;
    this.lanugaedIv = lanugaedIv;
    this.needToComplete = needToComplete;
    this.registerBtn = registerBtn;
    this.rootLayout = rootLayout;
    this.messageText = needToComplete;
    this.infoButton = registerBtn;
    this.closeButton = null;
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
