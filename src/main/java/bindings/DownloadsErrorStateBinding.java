/*
 * Wraps a root view and, at construction, builds the nested ErrorStateContentBinding from its
 * error_state_content child. It keeps no dirty state, so the overrides do nothing and report no
 * pending work.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of layout/downloads_error_state.xml, included in downloads_fragment as error_state:
 * its empty-state content (error_state_content).
 */
public class DownloadsErrorStateBinding extends ViewDataBinding {
  public final ErrorStateContentBinding errorStateContent;

  public DownloadsErrorStateBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The child must exist: otherwise findViewById returns null and the nested binding gets a null
    // root.
    this.errorStateContent = new ErrorStateContentBinding(bindingComponent, root.findViewById(R.id.error_state_content));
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
