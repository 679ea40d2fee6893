package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of saved_item_search_tab_fragment.xml: the views its callers use, as fields (the generated binding SavedItemSearchTabFragmentBindingImpl extends it).
 */
public abstract class SavedItemSearchTabFragmentBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView searchResultsTabRv;

  protected SavedItemSearchTabFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView searchResultsTabRv) {
    super(bindingComponent, root, localFieldCount);
    this.searchResultsTabRv = searchResultsTabRv;
  }
}
