package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of layout/recommendation_fragment.xml under the name the app's mapper gives
 * it: the first commit's RecommendationBinding (the include view and recommendation_rv under a
 * ConstraintLayout root) finds its views.
 */
public class RecommendationFragmentBindingImpl extends app.databinding2.RecommendationBinding {

  public RecommendationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
