package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_test_analysis_bar_graph: one bar of the compare graph and its label.
 */
public abstract class BarGraphItemBinding extends ViewDataBinding {
  public final TextView barView;

  public final TextView typeLabel;

  protected BarGraphItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView barView, TextView typeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.typeLabel = typeLabel;
  }
}
