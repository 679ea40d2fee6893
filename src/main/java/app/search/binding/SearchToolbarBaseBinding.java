/*
 * Gives typed access to a search toolbar's search view, toolbar and back button image. A subclass
 * sets each one once through the protected constructor, and each is kept in a final field for
 * callers.
 */
package app.search.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract  class SearchToolbarBaseBinding  extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  /**
   * In SearchToolbarBinding this is the root of the bound layout, so the other two views lie
   * inside it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backButton;

  /**
   * searchView comes first, then toolbar, then backButton. Subclasses cast slots in that
   * order.
   */
  protected SearchToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView searchView, Toolbar toolbar, ImageView backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.backButton = backButton;
  }
}
