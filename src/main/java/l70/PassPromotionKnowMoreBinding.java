/*
 * Keeps four views (two buttons, an image and a RecyclerView) as final public fields, so callers
 * can use them through this type while a subclass finds them. The constructor hands the binding
 * component, root and observed-field count to ViewDataBinding, then stores each view as given,
 * without checks.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of pass_promotion_know_more_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class PassPromotionKnowMoreBinding extends ViewDataBinding {
  public final android.widget.Button backButton;
  public final android.widget.Button buyPassBtn;
  public final android.widget.ImageView prizeMax;
  public final androidx.recyclerview.widget.RecyclerView rulesRecyclerView;

  protected PassPromotionKnowMoreBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button backButton, android.widget.Button buyPassBtn, android.widget.ImageView prizeMax, androidx.recyclerview.widget.RecyclerView rulesRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.buyPassBtn = buyPassBtn;
    this.prizeMax = prizeMax;
    this.rulesRecyclerView = rulesRecyclerView;
  }

}
