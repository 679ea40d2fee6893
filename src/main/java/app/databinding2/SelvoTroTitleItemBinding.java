package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of exam_pass_title_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SelvoTroTitleItemBinding extends ViewDataBinding {
  public final android.widget.TextView descriptionText;

  protected SelvoTroTitleItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView descriptionText) {
    super(bindingComponent, root, localFieldCount);
    this.descriptionText = descriptionText;
  }

}
