package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_practice_title.xml: a practice heading row: its text and optional icon (the generated binding extends it).
 */
public abstract class ItemPracticeTitleBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final android.widget.ImageView iconIv;

  protected ItemPracticeTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleTv, android.widget.ImageView iconIv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.iconIv = iconIv;
  }
}
