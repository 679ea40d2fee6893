/*
 * Gives callers the six views of an enrolled exam row as final fields: icon, attempted text,
 * progress bar, name and the total and free test counts. A subclass passes these views to the
 * protected constructor, which sets up ViewDataBinding and then stores each view once.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_enrolled_exams.xml that its callers use, as fields (the generated binding ItemEnrolledExamsBindingImpl extends it).
 */
public abstract class ItemEnrolledExamsBinding extends ViewDataBinding {
  public final android.widget.ImageView examIcon;
  public final android.widget.TextView attemptedText;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView nameText;
  public final android.widget.TextView totalTestsText;
  public final android.widget.TextView freeTestsText;

  /**
   * Four of the six views are TextView: attemptedText, nameText, totalTestsText and freeTestsText.
   * Only their position in this list ties each one to its field, so a reordered call compiles but
   * fills the wrong text views.
   */
  protected ItemEnrolledExamsBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView examIcon,
      android.widget.TextView attemptedText,
      android.widget.ProgressBar progressBar,
      android.widget.TextView nameText,
      android.widget.TextView totalTestsText,
      android.widget.TextView freeTestsText) {
    super(bindingComponent, root, localFieldCount);
    this.examIcon = examIcon;
    this.attemptedText = attemptedText;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.totalTestsText = totalTestsText;
    this.freeTestsText = freeTestsText;
  }

}
