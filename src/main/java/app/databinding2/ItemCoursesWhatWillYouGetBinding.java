/*
 * Gives callers the six views of a course "what you get" row as final fields: two counts, a
 * drop-down arrow with its container, a logo and the main container. A subclass finds these views
 * and supplies them through the protected constructor, which first passes the binding arguments to
 * ViewDataBinding and then stores each view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_courses_what_will_you_get.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemCoursesWhatWillYouGetBinding extends ViewDataBinding {
  public final android.widget.TextView courseCount;
  public final android.widget.ImageView dropDownArrow;
  public final android.widget.LinearLayout dropDownContainer;
  public final android.widget.TextView examCount;
  public final android.widget.ImageView logo;
  public final android.widget.LinearLayout mainContainer;

  /**
   * The views must arrive in this parameter order. courseCount and examCount are both TextView,
   * and dropDownContainer and mainContainer are both LinearLayout. If either pair is swapped, the
   * code still compiles, but each field then points at the other view.
   */
  protected ItemCoursesWhatWillYouGetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView courseCount, android.widget.ImageView dropDownArrow, android.widget.LinearLayout dropDownContainer, android.widget.TextView examCount, android.widget.ImageView logo, android.widget.LinearLayout mainContainer) {
    super(bindingComponent, root, localFieldCount);
    this.courseCount = courseCount;
    this.dropDownArrow = dropDownArrow;
    this.dropDownContainer = dropDownContainer;
    this.examCount = examCount;
    this.logo = logo;
    this.mainContainer = mainContainer;
  }

}
