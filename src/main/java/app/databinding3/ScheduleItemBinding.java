/*
 * Gives callers typed access to the views of a daily schedule header: current-date, selected-date
 * and month labels, a date list, a progress bar with its background view, and a today button. A
 * generated subclass finds them and passes them to the protected constructor, and the fields stay
 * fixed for the binding's life.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_tbselect_daily_schedule.xml: the views its callers use, as fields (the generated binding ItemTbselectDailyScheduleBinding extends it).
 */
public abstract class ScheduleItemBinding extends ViewDataBinding {
  public final android.widget.TextView currentDateTv;
  public final androidx.recyclerview.widget.RecyclerView dateRv;
  public final android.widget.TextView monthTv;
  public final android.view.View progressBackground;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView selectedDateTv;
  public final android.widget.Button todayButton;

  /**
   * Three TextView parameters sit among the seven, so a subclass must keep this order; otherwise
   * the labels would swap without any compile error.
   */
  protected ScheduleItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView currentDateTv, androidx.recyclerview.widget.RecyclerView dateRv, android.widget.TextView monthTv, android.view.View progressBackground, android.widget.ProgressBar progressBar, android.widget.TextView selectedDateTv, android.widget.Button todayButton) {
    super(bindingComponent, root, localFieldCount);
    this.currentDateTv = currentDateTv;
    this.dateRv = dateRv;
    this.monthTv = monthTv;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.selectedDateTv = selectedDateTv;
    this.todayButton = todayButton;
  }
}
