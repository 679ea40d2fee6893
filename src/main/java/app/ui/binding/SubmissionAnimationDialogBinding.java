package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_asm_test_submission_animation_dialog.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SubmissionAnimationDialogBinding extends ViewDataBinding {

  protected SubmissionAnimationDialogBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
