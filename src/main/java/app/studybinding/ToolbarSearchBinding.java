package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of activity_study_tab.xml: the views its callers use, as fields (the generated binding ToolbarSearchBindingImpl extends it).
 */
public abstract class ToolbarSearchBinding extends ViewDataBinding {

  protected ToolbarSearchBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
