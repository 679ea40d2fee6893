package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_explore_test_series.xml: the views its callers use, as fields (the generated binding FragmentExploreTestSeriesBinding extends it).
 */
public abstract class TestSeriesExploreBinding extends ViewDataBinding {
  public final android.view.View progressView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected TestSeriesExploreBinding(Object bindingComponent, View root, int localFieldCount, android.view.View progressView, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.progressView = progressView;
    this.recyclerView = recyclerView;
  }
}
