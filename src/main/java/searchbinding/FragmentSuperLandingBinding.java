package searchbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of searches_cateogory_fragment.xml that its callers use, as fields (the generated binding SearchesCateogoryFragmentBinding extends it).
 */
public abstract class FragmentSuperLandingBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView searchesCategoryRv;

  protected FragmentSuperLandingBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView searchesCategoryRv) {
    super(bindingComponent, root, localFieldCount);
    this.searchesCategoryRv = searchesCategoryRv;
  }

}
