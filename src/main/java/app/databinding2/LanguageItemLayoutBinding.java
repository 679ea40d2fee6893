/*
 * Gives callers the four views of one language list row as final fields: the root
 * ConstraintLayout, a divider, the language name and a tick image. A subclass sets them once
 * through this constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_practice_language_list.xml that LanguageItemBinding finds, as fields (the generated binding extends it).
 */
public abstract class LanguageItemLayoutBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.view.View divider;
  public final android.widget.TextView languageName;
  public final android.widget.ImageView tick;

  /**
   * rootLayout is the row's ConstraintLayout, kept as a field so callers can reach it without a
   * cast. divider is only a View.
   */
  protected LanguageItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.view.View divider,
      android.widget.TextView languageName,
      android.widget.ImageView tick) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.languageName = languageName;
    this.tick = tick;
  }

}
