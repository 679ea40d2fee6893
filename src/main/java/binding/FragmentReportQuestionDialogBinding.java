/*
 * Holds the report dialog's views as final fields for callers, with the three state screens as
 * nested bindings. A generated subclass finds the views and passes them to the constructor, which
 * only stores them.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_report_question_dialog.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class FragmentReportQuestionDialogBinding extends ViewDataBinding {
  public final android.widget.TextView detailsInput;
  /**
   * The error, loading and no-network states are whole bindings of included layouts, so callers
   * reach their views through these objects, for example noNetworkState.retry.
   */
  public final binding.EmptyStateErrorBinding errorState;
  public final app.ui.binding.ErrorStateBinding loadingState;
  public final binding.EmptyStateBinding noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final android.widget.ImageView sendIv;

  /**
   * Parameter order fixes which argument becomes which field, so a subclass must pass the views in
   * exactly this order.
   */
  protected FragmentReportQuestionDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView detailsInput, binding.EmptyStateErrorBinding errorState, app.ui.binding.ErrorStateBinding loadingState, binding.EmptyStateBinding noNetworkState, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.core.widget.NestedScrollView scrollView, android.widget.ImageView sendIv) {
    super(bindingComponent, root, localFieldCount);
    this.detailsInput = detailsInput;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sendIv = sendIv;
  }

}
