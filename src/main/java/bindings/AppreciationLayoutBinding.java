/*
 * Holds the six views of the appreciation layout as public final fields, each set once by the
 * protected constructor from the argument in the same position. The views are a RadioButton, a
 * Lottie animation view, a Button and three TextViews. Because three parameters share the TextView
 * type, passing them in the wrong order would still compile but point fields at the wrong views.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of appreciation_layout.xml: the views its callers use, as fields (the generated binding AppreciationLayoutBindingImpl extends it).
 */
public abstract class AppreciationLayoutBinding extends ViewDataBinding {
  public final android.widget.RadioButton applyFilterButton;
  public final com.airbnb.lottie.LottieAnimationView appreciationAnimation;
  public final android.widget.TextView appreciationMessageTv;
  public final android.widget.Button closeButton;
  public final android.widget.TextView doubtAnsweredValueTv;
  public final android.widget.TextView doubtBestAnswerValueTv;

  protected AppreciationLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RadioButton applyFilterButton, com.airbnb.lottie.LottieAnimationView appreciationAnimation, android.widget.TextView appreciationMessageTv, android.widget.Button closeButton, android.widget.TextView doubtAnsweredValueTv, android.widget.TextView doubtBestAnswerValueTv) {
    super(bindingComponent, root, localFieldCount);
    this.applyFilterButton = applyFilterButton;
    this.appreciationAnimation = appreciationAnimation;
    this.appreciationMessageTv = appreciationMessageTv;
    this.closeButton = closeButton;
    this.doubtAnsweredValueTv = doubtAnsweredValueTv;
    this.doubtBestAnswerValueTv = doubtBestAnswerValueTv;
  }
}
