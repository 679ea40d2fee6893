package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of activity_masterclass_landing.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ActivityMasterclassLandingBinding extends ViewDataBinding {

  protected ActivityMasterclassLandingBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
