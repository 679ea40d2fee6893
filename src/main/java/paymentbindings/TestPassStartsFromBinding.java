package paymentbindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of test_pass_starts_from_item.xml that its callers use, as fields (the generated binding TestPassStartsFromItemBinding extends it).
 */
public abstract class TestPassStartsFromBinding extends ViewDataBinding {
  public final android.view.View testPassStartsFromCard;

  protected TestPassStartsFromBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View testPassStartsFromCard) {
    super(bindingComponent, root, localFieldCount);
    this.testPassStartsFromCard = testPassStartsFromCard;
  }

}
