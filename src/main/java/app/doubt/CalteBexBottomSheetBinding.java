/*
 * Gives typed access to a bottom sheet's views: back, cross, match and unmatch buttons, the back
 * button's frame container, the sheet's ConstraintLayout, a message text, and two plain Views for
 * the doubts list and a start-again area. CalteBexBottomSheetBindingImpl casts the found views and
 * passes them to the protected constructor, which stores each one once in a final field.
 */
package app.doubt;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubts_similar_bottom_sheet.xml: the views its callers use, as fields (the generated binding CalteBexBottomSheetBindingImpl extends it).
 */
public abstract class CalteBexBottomSheetBinding extends ViewDataBinding {
  public final android.widget.Button backButton;
  public final android.widget.FrameLayout backButtonContainer;
  public final androidx.constraintlayout.widget.ConstraintLayout calteBexBottom;
  public final android.widget.Button crossButton;
  public final android.view.View doubtsListView;
  public final android.widget.Button matchButton;
  public final android.widget.TextView messageText;
  public final android.view.View startAgainView;
  public final android.widget.Button unmatchButton;

  /**
   * Four Button parameters are spread across the list, so their order must match the subclass's
   * casts. Otherwise match and unmatch, for example, would swap silently.
   */
  protected CalteBexBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button backButton, android.widget.FrameLayout backButtonContainer, androidx.constraintlayout.widget.ConstraintLayout calteBexBottom, android.widget.Button crossButton, android.view.View doubtsListView, android.widget.Button matchButton, android.widget.TextView messageText, android.view.View startAgainView, android.widget.Button unmatchButton) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.calteBexBottom = calteBexBottom;
    this.crossButton = crossButton;
    this.doubtsListView = doubtsListView;
    this.matchButton = matchButton;
    this.messageText = messageText;
    this.startAgainView = startAgainView;
    this.unmatchButton = unmatchButton;
  }
}
