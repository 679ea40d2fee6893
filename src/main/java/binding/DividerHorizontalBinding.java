package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout divider_horizontal.xml as its including bindings hold it (the generated
 * binding DividerHorizontalBinding2 extends it).
 */
public abstract class DividerHorizontalBinding extends ViewDataBinding {

  protected DividerHorizontalBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
