package doubtbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of quick_solved_doubt_fragment.xml: the views its callers use, as fields (the generated binding QuickSolvedDoubtBindingImpl extends it).
 */
public abstract class QuickSolvedDoubtBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView doubtRv;
  public final android.widget.FrameLayout placeholderLayout;

  protected QuickSolvedDoubtBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView doubtRv, android.widget.FrameLayout placeholderLayout) {
    super(bindingComponent, root, localFieldCount);
    this.doubtRv = doubtRv;
    this.placeholderLayout = placeholderLayout;
  }
}
