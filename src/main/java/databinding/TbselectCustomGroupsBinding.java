package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of tbselect_custom_groups.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class TbselectCustomGroupsBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView tbselectMultipleCoursesRv;

  protected TbselectCustomGroupsBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView tbselectMultipleCoursesRv) {
    super(bindingComponent, root, localFieldCount);
    this.tbselectMultipleCoursesRv = tbselectMultipleCoursesRv;
  }

}
