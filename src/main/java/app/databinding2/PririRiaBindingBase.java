package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_enrolled_tests.xml that PririRiaBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class PririRiaBindingBase extends ViewDataBinding {
  public final EmptyLayoutBinding frameContainer;
  public final com.google.android.material.button.MaterialButton enrollNewTestSeriesBtn;
  public final androidx.recyclerview.widget.RecyclerView enrolledTestsRv;
  public final android.view.View loadingState;
  public final android.widget.FrameLayout view1;

  protected PririRiaBindingBase(Object bindingComponent, View root, int localFieldCount,
      EmptyLayoutBinding frameContainer,
      com.google.android.material.button.MaterialButton enrollNewTestSeriesBtn,
      androidx.recyclerview.widget.RecyclerView enrolledTestsRv,
      android.view.View loadingState,
      android.widget.FrameLayout view1) {
    super(bindingComponent, root, localFieldCount);
    this.frameContainer = frameContainer;
    this.enrollNewTestSeriesBtn = enrollNewTestSeriesBtn;
    this.enrolledTestsRv = enrolledTestsRv;
    this.loadingState = loadingState;
    this.view1 = view1;
  }

}
