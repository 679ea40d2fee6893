package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout empty_state_error.xml as its including bindings hold it (the generated
 * binding EmptyStateErrorBinding2 extends it).
 */
public abstract class EmptyStateErrorBinding extends ViewDataBinding {
  public final android.widget.TextView message;
  public final android.widget.LinearLayout stateView;
  public final com.google.android.material.button.MaterialButton retry;
  public final com.airbnb.lottie.LottieAnimationView animationView;

  protected EmptyStateErrorBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout stateView, com.google.android.material.button.MaterialButton retry, com.airbnb.lottie.LottieAnimationView animationView, android.widget.TextView message) {
    super(bindingComponent, root, localFieldCount);
    this.message = message;
    this.stateView = stateView;
    this.retry = retry;
    this.animationView = animationView;
  }

}
