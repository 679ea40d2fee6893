package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_start_learning.xml that its callers use, as fields (the generated binding ItemStartLearningBinding extends it).
 */
public abstract class StartLearningBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected StartLearningBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }

}
