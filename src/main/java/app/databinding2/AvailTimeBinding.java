package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_enrollment_over.xml that AvailTimeBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class AvailTimeBinding extends ViewDataBinding {
  public final android.widget.TextView availTimeTv;

  protected AvailTimeBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView availTimeTv) {
    super(bindingComponent, root, localFieldCount);
    this.availTimeTv = availTimeTv;
  }

}
