/*
 * Declares the views of the question-navigation layout as public final fields, which the protected
 * constructor sets once from whatever a generated subclass finds. The error, loading and
 * no-network parts are held as their own binding types rather than as plain views. The constructor
 * hands localFieldCount to ViewDataBinding unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_test_question_navigation.xml: the views its callers use, as fields (the generated binding FragmentTestQuestionNavigationBinding2 extends it).
 */
public abstract class FragmentTestQuestionNavigationBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.button.MaterialButton submitTestMb;
  public final binding.EmptyStateErrorBinding errorState;
  public final app.ui.binding.ErrorStateBinding loadingState;
  public final binding.EmptyStateBinding noNetworkState;

  /**
   * The arguments arrive in the order in which the subclass casts them from its slot array.
   */
  protected FragmentTestQuestionNavigationBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.button.MaterialButton submitTestMb, binding.EmptyStateErrorBinding errorState, app.ui.binding.ErrorStateBinding loadingState, binding.EmptyStateBinding noNetworkState) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.submitTestMb = submitTestMb;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
  }
}
