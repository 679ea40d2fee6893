package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_instructions_dialog_fragment.xml: the views its callers use, with their ids (the generated binding FragmentInstructionsDialogFragmentBinding2 extends it).
 */
public abstract class FragmentInstructionsDialogFragmentBinding extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton backToTest;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentInstructionsDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.button.MaterialButton backToTest, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.backToTest = backToTest;
    this.recyclerView = recyclerView;
  }

}
