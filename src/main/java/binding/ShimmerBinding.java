package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout toolbar_test_quiz.xml as its including bindings hold it (the generated
 * binding ToolbarTestQuizBinding extends it).
 */
public abstract class ShimmerBinding extends ViewDataBinding {

  protected ShimmerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
