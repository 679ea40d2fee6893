package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of TitleBinding's layout as fields, in the order its constructor takes them (the generated
 * binding TitleBinding extends it).
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected TitleBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }

}
