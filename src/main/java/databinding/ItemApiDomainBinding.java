package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_api_domain.xml: the views its callers use, as fields (the generated binding ItemApiDomainBindingImpl extends it).
 */
public abstract class ItemApiDomainBinding extends ViewDataBinding {
  public final android.widget.ImageView checkIv;
  public final android.widget.TextView tvName;
  public final android.widget.TextView tvUrl;

  protected ItemApiDomainBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView checkIv, android.widget.TextView tvName, android.widget.TextView tvUrl) {
    super(bindingComponent, root, localFieldCount);
    this.checkIv = checkIv;
    this.tvName = tvName;
    this.tvUrl = tvUrl;
  }
}
