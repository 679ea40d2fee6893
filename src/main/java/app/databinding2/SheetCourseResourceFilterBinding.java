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

  protected SheetCourseResourceFilterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RadioGroup filterRadioGroup) {
    super(bindingComponent, root, localFieldCount);
    this.filterRadioGroup = filterRadioGroup;
  }

}
