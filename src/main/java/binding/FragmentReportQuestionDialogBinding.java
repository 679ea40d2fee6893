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
  public final android.view.View errorState;
  public final android.view.View loadingState;
  public final android.view.View noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final android.widget.ImageView sendIv;

  protected FragmentReportQuestionDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView detailsInput, android.view.View errorState, android.view.View loadingState, android.view.View noNetworkState, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.core.widget.NestedScrollView scrollView, android.widget.ImageView sendIv) {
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
