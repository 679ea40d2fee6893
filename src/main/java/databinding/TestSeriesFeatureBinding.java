package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of global_filter_fragment.xml: the views its callers use, as fields (the generated binding TestSeriesFeatureBindingImpl extends it).
 */
public abstract class TestSeriesFeatureBinding extends ViewDataBinding {
  public final android.widget.SearchView examSv;
  public final androidx.recyclerview.widget.RecyclerView mainList;
  public final androidx.recyclerview.widget.RecyclerView searchList;

  protected TestSeriesFeatureBinding(Object bindingComponent, View root, int localFieldCount, android.widget.SearchView examSv, androidx.recyclerview.widget.RecyclerView mainList, androidx.recyclerview.widget.RecyclerView searchList) {
    super(bindingComponent, root, localFieldCount);
    this.examSv = examSv;
    this.mainList = mainList;
    this.searchList = searchList;
  }
}
