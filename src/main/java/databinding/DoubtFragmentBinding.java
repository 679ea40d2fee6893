package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubt_fragment.xml: the views its callers use, as fields (the generated binding DoubtFragmentBindingImpl extends it).
 */
public abstract class DoubtFragmentBinding extends ViewDataBinding {
  public final android.widget.RadioButton addAnswerButton;
  public final androidx.recyclerview.widget.RecyclerView doubtRv;
  public final DoubtEmptyStatesBinding emptyState;

  protected DoubtFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RadioButton addAnswerButton, androidx.recyclerview.widget.RecyclerView doubtRv, DoubtEmptyStatesBinding emptyState) {
    super(bindingComponent, root, localFieldCount);
    this.addAnswerButton = addAnswerButton;
    this.doubtRv = doubtRv;
    this.emptyState = emptyState;
  }
}
