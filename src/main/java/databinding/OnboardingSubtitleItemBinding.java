package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of onboarding_subtitle_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class OnboardingSubtitleItemBinding extends ViewDataBinding {
  public final android.widget.TextView onboardingSubcategoryTitleTv;

  protected OnboardingSubtitleItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView onboardingSubcategoryTitleTv) {
    super(bindingComponent, root, localFieldCount);
    this.onboardingSubcategoryTitleTv = onboardingSubcategoryTitleTv;
  }

}
