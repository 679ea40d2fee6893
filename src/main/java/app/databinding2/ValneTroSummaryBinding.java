/*
 * Holds the views of a pass summary together with two variables, the pass and its action handler.
 * The views are title, subtitle, price, validity and expiry texts, two icons, a spacer, four
 * guidelines and an included footer binding. The constructor stores the fourteen views in field
 * order after the base class takes the root. The variables have abstract setters that accept null.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.course.ValneTro;

import handlers.PassActionHandler;

/**
 * Summary view of a course pass; ValneTroDetailBinding holds it as summaryInclude. It declares
 * its own pass and handler fields, separate from those of the detail binding.
 */
public abstract class ValneTroSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final TextView expiryText;

  /**
   * One of four ConstraintLayout Guidelines. These are invisible lines that the other views are
   * constrained to, and they are never drawn themselves.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView statusIcon;

  public final PassFooterBinding footerInclude;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * The field is named passData, but its setter is setValneTro. Set it through the setter, which
   * accepts null.
   */
  protected ValneTro passData;

  /**
   * The handler for the pass's actions, written through setPassHandler.
   */
  protected PassActionHandler passHandler;

  protected ValneTroSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView priceText, ConstraintLayout contentLayout,
      TextView validityText, TextView expiryText, Guideline topGuideline, ImageView statusIcon,
      PassFooterBinding footerInclude, Space spacer, Guideline bottomGuideline, ImageView arrowIcon,
      Guideline startGuideline, Guideline endGuideline) {
    // The base class is set up first, and then the fields are assigned in declaration order; the
    // constructor does nothing else.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.contentLayout = contentLayout;
    this.validityText = validityText;
    this.expiryText = expiryText;
    this.topGuideline = topGuideline;
    this.statusIcon = statusIcon;
    this.footerInclude = footerInclude;
    this.spacer = spacer;
    this.bottomGuideline = bottomGuideline;
    this.arrowIcon = arrowIcon;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  public abstract void setPassHandler(@Nullable PassActionHandler passHandler);

  public abstract void setValneTro(@Nullable ValneTro valneTro);
}
