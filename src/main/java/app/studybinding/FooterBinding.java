package app.studybinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the empty-state footer layout that the tab bindings include.
 */
public abstract class FooterBinding extends ViewDataBinding {
  public final TextView emptyStateTitle;

  protected FooterBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyStateTitle) {
    super(bindingComponent, root, localFieldCount);
    this.emptyStateTitle = emptyStateTitle;
  }

}
