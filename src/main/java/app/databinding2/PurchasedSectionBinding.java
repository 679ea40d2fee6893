/*
 * Abstract binding for a purchased section header. It holds an icon, a title text, a count text, a
 * progress bar, a status text and a nested bundleInfo binding, plus two data variables: a
 * SelvoLiaSectionBundle and a ScheduleItemClickListener. The protected constructor stores the
 * views. The variables stay null until a caller passes them through the abstract setters, whose
 * subclass implementation decides how the views react.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import binding.ItemBinding;
import app.schedule.ScheduleItemClickListener;

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle;

public abstract class PurchasedSectionBinding extends ViewDataBinding {
  @Bindable
  protected SelvoLiaSectionBundle mSectionBundle;

  @Bindable
  protected ScheduleItemClickListener mHeaderItem;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusTv;

  /**
   * A nested binding object rather than a view, so its own views are reached through it.
   */
  @NonNull
  public final ItemBinding bundleInfo;

  protected PurchasedSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconIv, TextView titleTv, TextView countTv, ProgressBar progressBar,
      TextView statusTv, ItemBinding bundleInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.titleTv = titleTv;
    this.countTv = countTv;
    this.progressBar = progressBar;
    this.statusTv = statusTv;
    this.bundleInfo = bundleInfo;
  }

  /**
   * Both setters accept null, so a section without a bundle or listener can still be bound.
   */
  public abstract void setSectionBundle(@Nullable SelvoLiaSectionBundle sectionBundle);

  public abstract void setHeaderItem(@Nullable ScheduleItemClickListener headerItem);
}
