package nz;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_vertical_cta.xml: the views its callers use, as fields (the generated binding VerticalCtaBindingImpl extends it).
 */
public abstract class VerticalCtaBinding extends ViewDataBinding {
  public final android.widget.Button ctaButton;

  protected VerticalCtaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button ctaButton) {
    super(bindingComponent, root, localFieldCount);
    this.ctaButton = ctaButton;
  }
}
