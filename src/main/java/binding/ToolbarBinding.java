package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the solution screens' toolbar (TestSolutionsLayoutBinding's toolbarBinding): the
 * title and back button, the filter drawer and quiz attempt buttons, the section selector and the
 * language button.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View filterDrawerButton;

  @NonNull
  public final View attemptQuizButton;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final ImageView sectionDropdownIcon;

  @NonNull
  public final View languageButton;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
      ImageView backButton, View filterDrawerButton, View attemptQuizButton, TextView sectionText,
      ImageView sectionDropdownIcon, View languageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.filterDrawerButton = filterDrawerButton;
    this.attemptQuizButton = attemptQuizButton;
    this.sectionText = sectionText;
    this.sectionDropdownIcon = sectionDropdownIcon;
    this.languageButton = languageButton;
  }
}
