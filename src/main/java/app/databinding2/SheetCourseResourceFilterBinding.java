/*
 * Exposes the views of a resource filter sheet as final fields: a radio group, three radio options
 * and three action views. The constructor stores what a subclass found, after ViewDataBinding's
 * own setup, so the fields are set once and never change afterwards.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of sheet_course_resource_filter.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SheetCourseResourceFilterBinding extends ViewDataBinding {
  public final android.widget.RadioGroup filterRadioGroup;
  /**
   * The apply, reset and close controls are typed as plain View, so only View methods such as
   * setOnClickListener are available on them without a cast.
   */
  public final android.view.View applyButton;
  public final android.view.View resetButton;
  public final android.view.View closeButton;
  public final android.widget.RadioButton allOption;
  public final android.widget.RadioButton unattemptedOption;
  public final android.widget.RadioButton attemptedOption;

  protected SheetCourseResourceFilterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RadioGroup filterRadioGroup, android.view.View applyButton, android.view.View resetButton, android.view.View closeButton, android.widget.RadioButton allOption, android.widget.RadioButton unattemptedOption, android.widget.RadioButton attemptedOption) {
    super(bindingComponent, root, localFieldCount);
    this.filterRadioGroup = filterRadioGroup;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.closeButton = closeButton;
    this.allOption = allOption;
    this.unattemptedOption = unattemptedOption;
    this.attemptedOption = attemptedOption;
  }

}
