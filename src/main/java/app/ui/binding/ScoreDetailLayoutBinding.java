/*
 * Abstract binding base holding fifteen views of one layout as final public fields, set once by
 * the constructor from a concrete subclass. The root, binding component and local field count go
 * to ViewDataBinding. It declares no variables and registers no listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  /**
   * Parameter order is the contract with the subclass. Eight TextViews, five ImageViews and two
   * ConstraintLayouts share types, so a swap within one type compiles but binds the wrong view.
   */
  protected ScoreDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView titleText, TextView subtitleText, TextView valueText,
      ImageView iconOne, ImageView iconTwo, TextView labelText, ImageView iconThree,
      TextView detailText, TextView summaryText, ConstraintLayout footerLayout, ImageView footerIcon,
      ImageView trailingIcon, TextView footerTitle, TextView footerSubtitle) {
    // ViewDataBinding is built first, so the fields are unset until the assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.labelText = labelText;
    this.iconThree = iconThree;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.trailingIcon = trailingIcon;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
  }
}
