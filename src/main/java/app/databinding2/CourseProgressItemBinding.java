package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of course_progress_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class CourseProgressItemBinding extends ViewDataBinding {

  protected CourseProgressItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
