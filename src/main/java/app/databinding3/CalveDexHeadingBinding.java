/*
 * Holds the one heading TextView of its layout as a final field that subclasses supply through the
 * constructor; it declares no data variable.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout skill_academy_heading: a heading row.
 */
public abstract class CalveDexHeadingBinding extends ViewDataBinding {
  public final TextView headingTv;

  protected CalveDexHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingTv = headingTv;
  }
}
