package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of onboarding_branding_item.xml: the views its callers use, as fields (the generated binding OnboardingBrandingItemBinding extends it).
 */
public abstract class OnBoardingBrandingItemBinding extends ViewDataBinding {
  public final android.widget.ImageView brandingIv;
  public final android.widget.TextView subHeadingTv;

  protected OnBoardingBrandingItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView brandingIv, android.widget.TextView subHeadingTv) {
    super(bindingComponent, root, localFieldCount);
    this.brandingIv = brandingIv;
    this.subHeadingTv = subHeadingTv;
  }
}
