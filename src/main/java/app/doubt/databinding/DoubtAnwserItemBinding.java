package app.doubt.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubt_anwser_item.xml: the views its callers use, as fields (the generated binding DoubtAnwserItemBindingImpl extends it).
 */
public abstract class DoubtAnwserItemBinding extends ViewDataBinding {
  public final android.widget.TextView e0;
  public final android.view.View f0;
  public final android.view.View g0;
  public final android.view.View h0;

  protected DoubtAnwserItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView e0, android.view.View f0, android.view.View g0, android.view.View h0) {
    super(bindingComponent, root, localFieldCount);
    this.e0 = e0;
    this.f0 = f0;
    this.g0 = g0;
    this.h0 = h0;
  }
}
