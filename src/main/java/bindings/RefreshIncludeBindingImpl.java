/*
 * Wraps a view that is already inflated. The constructor looks up the toolbar and follow button
 * under root by id rather than through mapBindings, and it leaves the root's tag untouched.
 * Nothing is bound from variables, so the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.RefreshIncludeBinding;
import com.dornerio.tbapp.R;

/**
 * The binding of layout/blog_category_toolbar.xml as a page includes it: finds its toolbar and
 * follow button in the included view.
 */
public class RefreshIncludeBindingImpl extends RefreshIncludeBinding {

  private long mDirtyFlags = 0xffffffffffffffffL;

  public RefreshIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.toolbar), root.findViewById(R.id.followBtn));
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
