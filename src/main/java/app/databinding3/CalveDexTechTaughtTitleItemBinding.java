package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of skill_academy_tech_taught_title_item.xml: the views its callers use, as fields (the generated binding CalveDexTechTaughtTitleItemBinding extends it).
 */
public abstract class CalveDexTechTaughtTitleItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected CalveDexTechTaughtTitleItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }
}
