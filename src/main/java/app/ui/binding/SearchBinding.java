package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_previous_year_paper_search.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SearchBinding extends ViewDataBinding {
  public final android.widget.ProgressBar loader;
  public final android.view.View results;
  public final android.view.View search;
  public final android.view.View searchTermEmptyState;
  public final androidx.recyclerview.widget.RecyclerView searchTermList;

  protected SearchBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ProgressBar loader, android.view.View results, android.view.View search, android.view.View searchTermEmptyState, androidx.recyclerview.widget.RecyclerView searchTermList) {
    super(bindingComponent, root, localFieldCount);
    this.loader = loader;
    this.results = results;
    this.search = search;
    this.searchTermEmptyState = searchTermEmptyState;
    this.searchTermList = searchTermList;
  }

}
