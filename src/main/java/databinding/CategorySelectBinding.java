/*
 * Exposes the four views of the category bottom sheet as final fields: a cancel button, the list
 * of categories, a done button and a title. A subclass sets each field once through the
 * constructor from the inflated layout.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of category_select_bottom_sheet.xml: the views its callers use, as fields (the generated binding CategorySelectBindingImpl extends it).
 */
public abstract class CategorySelectBinding extends ViewDataBinding {
  public final android.widget.Button cancelButton;
  public final androidx.recyclerview.widget.RecyclerView categoriesRecyclerView;
  public final android.widget.Button doneButton;
  public final android.widget.TextView titleText;

  /**
   * The parameter order must match the subclass's casts. localFieldCount goes to ViewDataBinding
   * as the number of observable fields it tracks.
   */
  protected CategorySelectBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button cancelButton, androidx.recyclerview.widget.RecyclerView categoriesRecyclerView, android.widget.Button doneButton, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.doneButton = doneButton;
    this.titleText = titleText;
  }
}
