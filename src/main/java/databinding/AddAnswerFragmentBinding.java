package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of add_answer_fragment.xml: the views its callers use, as fields (the generated binding AddAnswerFragmentBindingImpl extends it).
 */
public abstract class AddAnswerFragmentBinding extends ViewDataBinding {

  protected AddAnswerFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
