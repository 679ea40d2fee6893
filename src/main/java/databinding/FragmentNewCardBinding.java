package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_new_card.xml: the back arrow and the included card form (layout_atm_card),
 * as fields (the generated binding l70.FragmentNewCardBindingImpl extends it).
 */
public abstract class FragmentNewCardBinding extends ViewDataBinding {
  public final android.widget.ImageView backArrowIv;
  public final l70.LayoutAtmCardBinding layoutCard;

  protected FragmentNewCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backArrowIv, l70.LayoutAtmCardBinding layoutCard) {
    super(bindingComponent, root, localFieldCount);
    this.backArrowIv = backArrowIv;
    this.layoutCard = layoutCard;
  }
}
