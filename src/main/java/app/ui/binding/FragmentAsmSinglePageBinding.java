/*
 * Holds the question list, the save-and-next button and three state bindings of the single-page
 * question screen as public final fields, set once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_asm_test_single_page_comp_questions_layout.xml: the views its callers use, as fields (the generated binding FragmentAsmTestDalvaBexQuestionsLayoutBinding extends it).
 */
public abstract class FragmentAsmSinglePageBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.button.MaterialButton saveAndNextMb;
  /**
   * These three are bindings of included layouts, not views, so each state's own views are reached
   * through these objects; nothing here decides which state is shown.
   */
  public final binding.EmptyStateErrorBinding errorState;
  public final app.ui.binding.ErrorStateBinding loadingState;
  public final binding.EmptyStateBinding noNetworkState;

  /**
   * Stores the objects it is given as they are, with no null checks, so a missing view or include
   * in the layout shows up as a null field.
   */
  protected FragmentAsmSinglePageBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.button.MaterialButton saveAndNextMb, binding.EmptyStateErrorBinding errorState, app.ui.binding.ErrorStateBinding loadingState, binding.EmptyStateBinding noNetworkState) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.saveAndNextMb = saveAndNextMb;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
  }
}
