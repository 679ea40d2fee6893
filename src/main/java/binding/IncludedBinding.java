/*
 * Holds as public final fields the views of the module card layout that a generated subclass
 * finds; the constructor only stores the views it receives and passes the binding component, root
 * and observable field count to ViewDataBinding.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of the layout that HomeScreenBinding includes as includedBinding (the continue-learning
 * card of a module): the fields its callers use.
 */
public abstract class IncludedBinding extends ViewDataBinding {
  public final View collapsingToolbar;
  public final TextView coverImage;
  public final TextView divider2;
  public final View divider4;
  public final ImageView entityLogo;
  public final TextView moduleDetails;
  public final TextView moduleNameTv;
  public final Button resumeCta;
  public final TextView sectionName;

  /**
   * The subclass passes the views in this parameter order after finding them; localFieldCount is
   * how many observable fields ViewDataBinding tracks for this binding.
   */
  protected IncludedBinding(Object bindingComponent, View root, int localFieldCount,
      View collapsingToolbar, TextView coverImage, TextView divider2, View divider4,
      ImageView entityLogo, TextView moduleDetails, TextView moduleNameTv, Button resumeCta,
      TextView sectionName) {
    super(bindingComponent, root, localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.entityLogo = entityLogo;
    this.moduleDetails = moduleDetails;
    this.moduleNameTv = moduleNameTv;
    this.resumeCta = resumeCta;
    this.sectionName = sectionName;
  }
}
