package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of downloads_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DownloadsFragmentBinding extends ViewDataBinding {
  public final bindings.DownloadsErrorStateBinding errorState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected DownloadsFragmentBinding(Object bindingComponent, View root, int localFieldCount, bindings.DownloadsErrorStateBinding errorState, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.errorState = errorState;
    this.recyclerView = recyclerView;
  }

}
