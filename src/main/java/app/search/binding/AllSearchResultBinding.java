package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of all_search_result_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class AllSearchResultBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView allSearchResultRv;

  protected AllSearchResultBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView allSearchResultRv) {
    super(bindingComponent, root, localFieldCount);
    this.allSearchResultRv = allSearchResultRv;
  }

}
