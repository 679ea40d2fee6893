package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of layout/test_instructions_loading.xml (the loading state that
 * fragment_test_instructions includes as ButtonBarBinding): it binds no views of its own.
 */
public class ButtonBarBindingImpl extends ButtonBarBinding {

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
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
