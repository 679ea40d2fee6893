/*
 * Holds two ConstraintLayouts, one for a title and one for a badge, plus two text views. The
 * constructor stores them after passing the root to the base class, and no variables are bound.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CourseTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout badgeLayout;

  protected CourseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout titleLayout, TextView firstText, TextView secondText,
      ConstraintLayout badgeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.badgeLayout = badgeLayout;
  }
}
