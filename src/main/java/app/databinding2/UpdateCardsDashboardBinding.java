/*
 * Exposes a dashboard card's profile strength views, a background, a ProgressBar and its text,
 * together with a RecyclerView, as final fields. The constructor stores them after
 * ViewDataBinding's setup. Nothing here links the progress value to the text, so callers keep the
 * two in agreement.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of update_cards_dashboard_layout.xml: the views its callers use, as fields (the generated binding UpdateCardsDashboardLayoutBindingImpl extends it).
 */
public abstract class UpdateCardsDashboardBinding extends ViewDataBinding {
  public final android.view.View profileStrengthBackground;
  public final android.widget.ProgressBar profileStrengthProgress;
  public final android.widget.TextView profileStrengthText;
  /**
   * This class sets neither an adapter nor a layout manager on the RecyclerView.
   */
  public final androidx.recyclerview.widget.RecyclerView unavailableDataRv;

  protected UpdateCardsDashboardBinding(Object bindingComponent, View root, int localFieldCount, android.view.View profileStrengthBackground, android.widget.ProgressBar profileStrengthProgress, android.widget.TextView profileStrengthText, androidx.recyclerview.widget.RecyclerView unavailableDataRv) {
    super(bindingComponent, root, localFieldCount);
    this.profileStrengthBackground = profileStrengthBackground;
    this.profileStrengthProgress = profileStrengthProgress;
    this.profileStrengthText = profileStrengthText;
    this.unavailableDataRv = unavailableDataRv;
  }
}
