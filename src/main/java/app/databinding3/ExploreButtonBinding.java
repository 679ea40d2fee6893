package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_explore_button.xml that its callers use, as fields (the generated binding ItemExploreButtonBinding extends it).
 */
public abstract class ExploreButtonBinding extends ViewDataBinding {
  public final android.widget.TextView exploreButton;

  protected ExploreButtonBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView exploreButton) {
    super(bindingComponent, root, localFieldCount);
    this.exploreButton = exploreButton;
  }

}
