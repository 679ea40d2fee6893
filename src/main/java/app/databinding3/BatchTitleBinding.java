package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_our_previous_successful_batches_title_section.xml that its callers use, as fields (the generated binding ItemOurPreviousSuccessfulBatchesTitleSectionBinding extends it).
 */
public abstract class BatchTitleBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected BatchTitleBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }

}
