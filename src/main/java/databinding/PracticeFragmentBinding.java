package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of practice_fragment.xml that its callers use, as fields (the generated binding PracticeFragmentBindingImpl extends it).
 */
public abstract class PracticeFragmentBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PracticeFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

}
