package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_super_tbpass_plans.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemSuperTbpassPlansBinding extends ViewDataBinding {
  public final androidx.compose.ui.platform.ComposeView composeView;

  protected ItemSuperTbpassPlansBinding(Object bindingComponent, View root, int localFieldCount, androidx.compose.ui.platform.ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
  }

}
