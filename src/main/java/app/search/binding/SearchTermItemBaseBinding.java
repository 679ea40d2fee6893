package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of search_term_item.xml that SearchTermItemBinding finds, as fields (the generated binding extends it).
 */
public abstract class SearchTermItemBaseBinding extends ViewDataBinding {
  public final android.widget.ImageView imageView14;
  public final android.widget.TextView rootLayout;

  protected SearchTermItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView imageView14,
      android.widget.TextView rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.imageView14 = imageView14;
    this.rootLayout = rootLayout;
  }
}
