package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the button bar that QuestionPaperLayoutBinding includes.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {
  protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
