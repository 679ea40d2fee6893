package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_practice_drawer_filter.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemPracticeDrawerFilterBinding extends ViewDataBinding {
  public final android.widget.CheckBox checkBox;
  public final android.widget.ImageView iconIv;
  public final android.widget.TextView titleTv;

  protected ItemPracticeDrawerFilterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox checkBox, android.widget.ImageView iconIv, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }

}
