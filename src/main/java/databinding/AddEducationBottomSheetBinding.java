/*
 * Gives callers the four views of the education bottom sheet as final fields: a list of degrees, a
 * done button, an empty view and a search field. A subclass sets each field once through the
 * constructor. emptyView is typed only as View.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of add_education_bottom_sheet.xml: the views its callers use, as fields (the generated binding AddEducationBottomSheetBindingImpl extends it).
 */
public abstract class AddEducationBottomSheetBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView degreesRecyclerView;
  public final android.widget.Button doneButton;
  public final android.view.View emptyView;
  public final android.widget.SearchView searchView;

  /**
   * Stores each view unchanged. localFieldCount goes to ViewDataBinding as the number of
   * observable fields it tracks.
   */
  protected AddEducationBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView degreesRecyclerView, android.widget.Button doneButton, android.view.View emptyView, android.widget.SearchView searchView) {
    super(bindingComponent, root, localFieldCount);
    this.degreesRecyclerView = degreesRecyclerView;
    this.doneButton = doneButton;
    this.emptyView = emptyView;
    this.searchView = searchView;
  }
}
