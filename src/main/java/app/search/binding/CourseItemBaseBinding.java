/*
 * Holds final references to the views of a course list item (card, divider, icon, heading,
 * subheading and trailing link icon), so callers reach them without view lookups. A subclass finds
 * the views and passes them through the protected constructor, which stores each one once.
 */
package app.search.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CourseItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View dividerItemCourse;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView nextLinkIcon;

  @NonNull
  public final TextView subHeading;

  /**
   * Argument order differs from field order: card is the last parameter, so a subclass must pass
   * it after subHeading.
   */
  protected CourseItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerItemCourse, TextView heading, ImageView icon, AppCompatImageView nextLinkIcon,
      TextView subHeading, MaterialCardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerItemCourse = dividerItemCourse;
    this.heading = heading;
    this.icon = icon;
    this.nextLinkIcon = nextLinkIcon;
    this.subHeading = subHeading;
    this.card = card;
  }
}
