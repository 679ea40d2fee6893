package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout progress_bar.xml as its including bindings hold it (the generated
 * binding ProgressBarBinding extends it).
 */
public abstract class LoadingContainerBinding extends ViewDataBinding {

  protected LoadingContainerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
