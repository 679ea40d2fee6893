package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_course_selling_status_tag.xml (the status tag of a course header): its label, as a field (the generated
 * binding LayoutVelviRaStatusTagBinding2 extends it).
 */
public abstract class LayoutVelviRaStatusTagBinding extends ViewDataBinding {
  public final android.widget.TextView labelTv;

  protected LayoutVelviRaStatusTagBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView labelTv) {
    super(bindingComponent, root, localFieldCount);
    this.labelTv = labelTv;
  }
}
