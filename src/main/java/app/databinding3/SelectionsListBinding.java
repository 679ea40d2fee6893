package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of tbselect_selections_list.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SelectionsListBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected SelectionsListBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

}
