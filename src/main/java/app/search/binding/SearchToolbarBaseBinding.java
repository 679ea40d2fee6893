package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of search_toolbar.xml that SearchToolbarBinding finds, as fields (the generated binding extends it).
 */
public abstract class SearchToolbarBaseBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.SearchView searchView;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.ImageView toolbarNavigationIv;

  protected SearchToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.appcompat.widget.SearchView searchView,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.ImageView toolbarNavigationIv) {
    super(bindingComponent, root, localFieldCount);
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarNavigationIv = toolbarNavigationIv;
  }
}
