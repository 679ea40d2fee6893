package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_section_summary_test_layout.xml that its callers use, as fields (the generated binding ItemSectionSummaryTestLayoutBinding extends it).
 */
public abstract class SectionSummaryItemBinding extends ViewDataBinding {

  public final TextView titleView;

  public final TextView subtitleView;

  protected SectionSummaryItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
