package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of request_new_exam_item.xml: the views its callers use, as fields (the generated binding RequestNewExamItemBinding2 extends it).
 */
public abstract class RequestNewExamItemBinding extends ViewDataBinding {
  public final android.widget.Button requestNewExamButton;

  protected RequestNewExamItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button requestNewExamButton) {
    super(bindingComponent, root, localFieldCount);
    this.requestNewExamButton = requestNewExamButton;
  }
}
