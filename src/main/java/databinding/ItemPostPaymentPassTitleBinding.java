package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_post_payment_pass_title: the pass title row after a payment.
 */
public abstract class ItemPostPaymentPassTitleBinding extends ViewDataBinding {
  public final TextView passTitleTv;

  protected ItemPostPaymentPassTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView passTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passTitleTv = passTitleTv;
  }
}
