package searchbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of activity_super_search.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ActivitySuperSearchBinding extends ViewDataBinding {
  public final android.widget.FrameLayout fragmentContainer;

  protected ActivitySuperSearchBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout fragmentContainer) {
    super(bindingComponent, root, localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

}
