/*
 * Exposes one RecyclerView of an inflated layout as a final field, set once by the protected
 * constructor from the view a subclass passes in.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of layout item_quick_nav_horizontal: the horizontal quick navigation row.
 */
public abstract class TestAttemptBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected TestAttemptBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
