package app.search.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout super_item_landing_screen_title_view_all: a section title row of the search landing screen.
 */
public abstract class LandingScreenTitleViewAllBinding extends ViewDataBinding {
  public final TextView name;

  protected LandingScreenTitleViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }
}
