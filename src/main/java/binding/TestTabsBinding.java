package binding;

import android.view.View;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the solution screen's included question navigation (TestSolutionsLayoutBinding's
 * testTabs): the next and previous buttons and the solution toggle.
 */
public abstract class TestTabsBinding extends ViewDataBinding {
  @NonNull
  public final View nextButton;

  @NonNull
  public final View previousButton;

  @NonNull
  public final CompoundButton solutionToggle;

  protected TestTabsBinding(Object bindingComponent, View root, int localFieldCount, View nextButton,
      View previousButton, CompoundButton solutionToggle) {
    super(bindingComponent, root, localFieldCount);
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.solutionToggle = solutionToggle;
  }
}
