package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of subject_filter_fragment.xml: the views its callers use, as fields (the generated binding SubjectFilterFragmentBindingImpl extends it).
 */
public abstract class SubjectFilterFragmentBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView subjectFilterRv;

  protected SubjectFilterFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView subjectFilterRv) {
    super(bindingComponent, root, localFieldCount);
    this.subjectFilterRv = subjectFilterRv;
  }
}
