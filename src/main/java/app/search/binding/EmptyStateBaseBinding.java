package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of include_no_search_result_super.xml that EmptyStateBinding finds, as fields (the generated binding extends it).
 */
public abstract class EmptyStateBaseBinding extends ViewDataBinding {
  public final android.widget.Button backButton;
  public final android.widget.TextView noDataAvailableMainTv;
  public final android.widget.TextView noDataAvailableSubTv;

  protected EmptyStateBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button backButton,
      android.widget.TextView noDataAvailableMainTv,
      android.widget.TextView noDataAvailableSubTv) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.noDataAvailableMainTv = noDataAvailableMainTv;
    this.noDataAvailableSubTv = noDataAvailableSubTv;
  }
}
