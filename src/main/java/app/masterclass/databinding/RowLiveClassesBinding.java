package app.masterclass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of row_live_classes.xml: the views its callers use, as fields (the generated binding RowLiveClassesBindingImpl extends it).
 */
public abstract class RowLiveClassesBinding extends ViewDataBinding {
  public final android.widget.TextView liveClassDate;
  public final android.widget.TextView liveClassMonth;
  public final android.widget.TextView liveClassName;

  protected RowLiveClassesBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView liveClassDate, android.widget.TextView liveClassMonth, android.widget.TextView liveClassName) {
    super(bindingComponent, root, localFieldCount);
    this.liveClassDate = liveClassDate;
    this.liveClassMonth = liveClassMonth;
    this.liveClassName = liveClassName;
  }
}
