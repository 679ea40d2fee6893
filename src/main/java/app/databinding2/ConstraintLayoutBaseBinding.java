package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of ConstraintLayoutBinding's layout as fields, in the order its constructor takes them (the generated
 * binding ConstraintLayoutBinding extends it).
 */
public abstract class ConstraintLayoutBaseBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  protected ConstraintLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }

}
