/*
 * Holds the action button and the three text views of the pass bottom sheet as final fields. A
 * subclass finds these views and passes them up through the protected constructor, and callers
 * then read them directly instead of looking them up by id.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of get_testbook_pass_bottom_sheet.xml: the views its callers use, as fields (the generated binding GetPassBottomSheetBinding extends it).
 */
public abstract class GetTestbookPassBottomSheetBinding extends ViewDataBinding {
  public final android.widget.Button actionButton;
  public final android.widget.TextView descriptionTextView;
  public final android.widget.TextView highlightTextView;
  public final android.widget.TextView titleTextView;

  protected GetTestbookPassBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button actionButton, android.widget.TextView descriptionTextView, android.widget.TextView highlightTextView, android.widget.TextView titleTextView) {
    // The views are stored only after super has registered the root and field count, and the final
    // fields are never reassigned afterwards.
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.descriptionTextView = descriptionTextView;
    this.highlightTextView = highlightTextView;
    this.titleTextView = titleTextView;
  }
}
