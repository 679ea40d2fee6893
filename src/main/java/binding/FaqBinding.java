package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of passes_faq.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class FaqBinding extends ViewDataBinding {

  protected FaqBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
