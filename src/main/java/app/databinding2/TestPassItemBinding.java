package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of test_pass_item.xml that its callers use, as fields (the generated binding TestPassItemBindingImpl extends it).
 */
public abstract class TestPassItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final android.widget.TextView priceTv;
  public final android.widget.TextView buyTv;

  protected TestPassItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv,
      android.widget.TextView priceTv,
      android.widget.TextView buyTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.priceTv = priceTv;
    this.buyTv = buyTv;
  }
}
