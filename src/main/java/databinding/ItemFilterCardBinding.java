package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_filter_card.xml: the row of question-state filters, one view per filter (the generated binding extends it).
 */
public abstract class ItemFilterCardBinding extends ViewDataBinding {
  public final android.widget.LinearLayout filterContainer;

  protected ItemFilterCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout filterContainer) {
    super(bindingComponent, root, localFieldCount);
    this.filterContainer = filterContainer;
  }
}
