package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_test_question_navigation.xml: the views its callers use, as fields (the generated binding FragmentTestQuestionNavigationBinding2 extends it).
 */
public abstract class FragmentTestQuestionNavigationBinding extends ViewDataBinding {
  public final android.view.View errorState;
  public final android.view.View loadingState;
  public final android.view.View noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.view.View submitTestMb;

  protected FragmentTestQuestionNavigationBinding(Object bindingComponent, View root, int localFieldCount, android.view.View errorState, android.view.View loadingState, android.view.View noNetworkState, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View submitTestMb) {
    super(bindingComponent, root, localFieldCount);
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
    this.submitTestMb = submitTestMb;
  }
}
