package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_attempted_section_summary_layout.xml: the views its callers use, as fields (the generated binding ItemAttemptedSectionSummaryLayoutBinding extends it).
 */
public abstract class AttemptedSectionBinding extends ViewDataBinding {
  public final android.view.View dividerView;
  public final android.widget.TextView titleTv;
  public final android.widget.TextView titleValueTv;

  protected AttemptedSectionBinding(Object bindingComponent, View root, int localFieldCount, android.view.View dividerView, android.widget.TextView titleTv, android.widget.TextView titleValueTv) {
    super(bindingComponent, root, localFieldCount);
    this.dividerView = dividerView;
    this.titleTv = titleTv;
    this.titleValueTv = titleValueTv;
  }
}
