package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of exam_quick_access.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ExamQuickAccessBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView quickAccessRv;

  protected ExamQuickAccessBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView quickAccessRv) {
    super(bindingComponent, root, localFieldCount);
    this.quickAccessRv = quickAccessRv;
  }

}
