package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of RadioOptionBinding's layout as fields, in the order its constructor takes them (the generated
 * binding RadioOptionBinding extends it).
 */
public abstract class ItemOptionRadioBtnBinding extends ViewDataBinding {
  public final android.widget.RadioButton rb;

  protected ItemOptionRadioBtnBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.RadioButton rb) {
    super(bindingComponent, root, localFieldCount);
    this.rb = rb;
  }

}
