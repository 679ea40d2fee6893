/*
 * Collects typed references to every part of a result card: the outer and footer cards, a
 * thumbnail, title and subtitle texts, dividers, a status icon and text, left, right and footer
 * containers, two progress bars, three labels and an action text. A subclass passes the resolved
 * views into the protected constructor, which stores each one in a final field for callers to use
 * directly; the fields are never reassigned.
 */
package app.search.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import binding.DividerHorizontalBinding;

public abstract  class ResultCardBaseBinding  extends ViewDataBinding {
  /**
   * Unlike the other base classes in this package, this one exposes the root layout as a public
   * field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View separator;

  /**
   * Holds a DividerHorizontalBinding rather than a View, so the status area's views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final DividerHorizontalBinding statusView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar leftProgress;

  @NonNull
  public final ProgressBar rightProgress;

  @NonNull
  public final MaterialCardView footerCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView actionText;

  /**
   * Takes 23 view or binding arguments in the same order as the fields; several share a type, so a
   * subclass must pass them positionally in exactly this order.
   */
  protected ResultCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, MaterialCardView card, ImageView thumbnail, TextView title,
      View divider, TextView subtitle, View separator, DividerHorizontalBinding statusView,
      ImageView statusIcon, TextView statusText, LinearLayout leftContainer,
      LinearLayout rightContainer, LinearLayout footerContainer, TextView footerText,
      ProgressBar leftProgress, ProgressBar rightProgress, MaterialCardView footerCard,
      ConstraintLayout contentLayout, TextView labelOne, TextView labelTwo, TextView labelThree,
      View bottomDivider, TextView actionText) {
    // The local field count goes to ViewDataBinding, which sizes its observed-field tracking by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.card = card;
    this.thumbnail = thumbnail;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.separator = separator;
    this.statusView = statusView;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
    this.leftProgress = leftProgress;
    this.rightProgress = rightProgress;
    this.footerCard = footerCard;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.bottomDivider = bottomDivider;
    this.actionText = actionText;
  }
}
