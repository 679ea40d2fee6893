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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
