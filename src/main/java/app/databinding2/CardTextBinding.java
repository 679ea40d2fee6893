/*
 * Gives code direct access to a ConstraintLayout root and its one label TextView. The constructor
 * stores the two views a subclass passes in, and no variables are bound.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelText;

  protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }
}
