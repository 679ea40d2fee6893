package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of student_target_item_more_exams.xml: the views its callers use, as fields (the generated binding StudentTargetItemMoreExamsBindingImpl extends it).
 */
public abstract class StudentTargetItemMoreExamsBinding extends ViewDataBinding {
  public final android.widget.FrameLayout moreExamsLayout;

  protected StudentTargetItemMoreExamsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout moreExamsLayout) {
    super(bindingComponent, root, localFieldCount);
    this.moreExamsLayout = moreExamsLayout;
  }
}
