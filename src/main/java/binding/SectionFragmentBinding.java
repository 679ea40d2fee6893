package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of test_series_section_fragment.xml: the views its callers use, as fields (the generated binding TestSeriesSectionFragmentBindingImpl extends it).
 */
public abstract class SectionFragmentBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected SectionFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
