package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout item_test_attempt_shimmer_loading.xml as its including bindings hold it (the generated
 * binding ItemTestAttemptShimmerLoadingBinding extends it).
 */
public abstract class ErrorStateBinding extends ViewDataBinding {

  protected ErrorStateBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
