package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_asm_test_single_page_comp_questions_layout.xml: the views its callers use, as fields (the generated binding FragmentAsmTestDalvaBexQuestionsLayoutBinding extends it).
 */
public abstract class FragmentAsmSinglePageBinding extends ViewDataBinding {
  public final android.view.View errorState;
  public final android.view.View loadingState;
  public final android.view.View noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.view.View saveAndNextMb;

  protected FragmentAsmSinglePageBinding(Object bindingComponent, View root, int localFieldCount, android.view.View errorState, android.view.View loadingState, android.view.View noNetworkState, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View saveAndNextMb) {
    super(bindingComponent, root, localFieldCount);
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
    this.saveAndNextMb = saveAndNextMb;
  }
}
