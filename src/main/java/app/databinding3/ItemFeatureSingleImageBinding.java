package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_feautre_single_image.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemFeatureSingleImageBinding extends ViewDataBinding {
  public final android.widget.ImageView imageIv;

  protected ItemFeatureSingleImageBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView imageIv) {
    super(bindingComponent, root, localFieldCount);
    this.imageIv = imageIv;
  }

}
