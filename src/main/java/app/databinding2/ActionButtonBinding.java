/*
 * Holds final, non-null references to the seventeen views of one layout, so callers reach them
 * directly instead of looking them up by id. A concrete subclass finds the views and passes them
 * to the protected constructor. The constructor hands the binding component, root view and
 * observable-field count to ViewDataBinding, then stores each view once; none of the references
 * can change afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

  /**
   * The only Button in the binding; the other interactive-looking views are ImageViews and
   * TextViews, so clicks on them need explicit listeners.
   */
  @NonNull public final Button actionButton;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  /**
   * headerLayout and footerLayout are both ConstraintLayouts; bottomLayout is the only
   * LinearLayout.
   */
  @NonNull public final ConstraintLayout headerLayout;

  @NonNull public final TextView heading;

  @NonNull public final ImageView topBackground;

  @NonNull public final ConstraintLayout footerLayout;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final ImageView bottomImage;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final TextView fourthLabel;

  @NonNull public final TextView fifthLabel;

  @NonNull public final ImageView endIcon;

  @NonNull public final TextView sixthLabel;

  /**
   * Every view parameter is non-null, so each layout variant the subclass inflates must contain
   * all seventeen views. Arguments of the same type, such as the six labels, are told apart only
   * by position, so a swap still compiles but binds the wrong view.
   */
  protected ActionButtonBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull Button actionButton,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView heading,
      @NonNull ImageView topBackground, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull ImageView bottomImage, @NonNull LinearLayout bottomLayout,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull ImageView endIcon,
      @NonNull TextView sixthLabel  ) {
    // ViewDataBinding records the root view and binding component here, before any view field is
    // assigned.
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.heading = heading;
    this.topBackground = topBackground;
    this.footerLayout = footerLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.bottomImage = bottomImage;
    this.bottomLayout = bottomLayout;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.endIcon = endIcon;
    this.sixthLabel = sixthLabel;
  }
}
