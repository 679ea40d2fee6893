/*
 * Gives callers the six views of the schedule dialog as final fields: controls to show the
 * previous and next part, the activity list, the calendar date text, a date view and its text. A
 * subclass finds these views and stores each one once through the protected constructor after
 * ViewDataBinding is set up.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of next_activities_schedule_dialog_fragment.xml that its callers use, as fields (the generated binding NextActivitiesScheduleDialogFragmentBindingImpl extends it).
 */
public abstract class NextActivitiesScheduleFragmentBinding extends ViewDataBinding {
  public final android.view.View showPreviousPart;
  public final android.view.View showNextPart;
  public final androidx.recyclerview.widget.RecyclerView list;
  public final android.widget.TextView calendarDate;
  public final android.view.View date;
  public final android.widget.TextView dateText;

  /**
   * showPreviousPart, showNextPart and date are all plain View, and calendarDate and dateText are
   * both TextView. A reordered call compiles but binds the wrong views to these fields.
   */
  protected NextActivitiesScheduleFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View showPreviousPart,
      android.view.View showNextPart,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.TextView calendarDate,
      android.view.View date,
      android.widget.TextView dateText) {
    super(bindingComponent, root, localFieldCount);
    this.showPreviousPart = showPreviousPart;
    this.showNextPart = showNextPart;
    this.list = list;
    this.calendarDate = calendarDate;
    this.date = date;
    this.dateText = dateText;
  }

}
