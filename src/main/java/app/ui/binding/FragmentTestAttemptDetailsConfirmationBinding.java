/*
 * Declares the views of the test attempt details confirmation screen as public final fields: four
 * included layouts for the error, no-network, loading and submit states, plus the summary
 * RecyclerView. The protected constructor sets them once. A subclass must pass them in this
 * parameter order, which differs from the order in which the subclass's include table lists the
 * layouts.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_test_attempt_details_confirmation.xml: the views and included layouts
 * its callers use (the generated binding FragmentTestAttemptDetailsConfirmationBindingImpl extends it).
 */
public abstract class FragmentTestAttemptDetailsConfirmationBinding extends ViewDataBinding {
  public final binding.EmptyStateErrorBinding errorState;
  public final binding.EmptyStateBinding noNetworkState;
  public final ErrorStateBinding loadingContainer;
  public final ProceedCancelBaseBinding submitLayout;
  public final androidx.recyclerview.widget.RecyclerView summaryList;

  protected FragmentTestAttemptDetailsConfirmationBinding(Object bindingComponent, View root, int localFieldCount,
      binding.EmptyStateErrorBinding errorState,
      binding.EmptyStateBinding noNetworkState,
      ErrorStateBinding loadingContainer,
      ProceedCancelBaseBinding submitLayout,
      androidx.recyclerview.widget.RecyclerView summaryList) {
    super(bindingComponent, root, localFieldCount);
    this.errorState = errorState;
    this.noNetworkState = noNetworkState;
    this.loadingContainer = loadingContainer;
    this.submitLayout = submitLayout;
    this.summaryList = summaryList;
  }

}
