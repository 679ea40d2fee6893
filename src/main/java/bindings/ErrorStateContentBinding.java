/*
 * Looks up the retry view under the given root once, at construction, and keeps it in a public
 * field. Nothing is bound, so the overrides report no pending work and ignore field changes.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of layout/downloads_empty_state_content.xml (error_state_content of the downloads
 * page's state views): its retry button.
 */
public class ErrorStateContentBinding extends ViewDataBinding {
  public final View errorStateRetry;

  public ErrorStateContentBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Null if root has no error_state_retry view.
    this.errorStateRetry = root.findViewById(R.id.error_state_retry);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
