package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_pyp_sections.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class FragmentPypSectionsBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView mainItems;

  protected FragmentPypSectionsBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView mainItems) {
    super(bindingComponent, root, localFieldCount);
    this.mainItems = mainItems;
  }

}
