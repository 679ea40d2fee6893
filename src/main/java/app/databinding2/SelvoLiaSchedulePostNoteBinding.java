package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of purchased_course_schedule_postnote_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SelvoLiaSchedulePostNoteBinding extends ViewDataBinding {

  public final TextView postNoteTv;

  protected SelvoLiaSchedulePostNoteBinding(Object bindingComponent, View root, int localFieldCount,
      TextView postNoteTv) {
    super(bindingComponent, root, localFieldCount);
    this.postNoteTv = postNoteTv;
  }

}
