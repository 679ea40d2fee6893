package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of RetryBinding's layout as fields, in the order its constructor takes them (the generated
 * binding RetryBinding extends it).
 */
public abstract class DetailBinding extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton retryPlayerBtn;
  public final android.widget.TextView somethingwentwrong;

  protected DetailBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.button.MaterialButton retryPlayerBtn,
      android.widget.TextView somethingwentwrong) {
    super(bindingComponent, root, localFieldCount);
    this.retryPlayerBtn = retryPlayerBtn;
    this.somethingwentwrong = somethingwentwrong;
  }

}
