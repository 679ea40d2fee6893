package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the toolbar texts that ContentBinding holds: the search field and the menu button.
 */
public abstract class ToolbarTextsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final SearchView searchView;

  protected ToolbarTextsBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView menuButton, SearchView searchView) {
    super(bindingComponent, root, localFieldCount);
    this.menuButton = menuButton;
    this.searchView = searchView;
  }

}
