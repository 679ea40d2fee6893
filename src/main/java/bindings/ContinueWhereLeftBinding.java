/*
 * Holds five views of one layout as final public fields, set once by a subclass constructor that
 * has already located them.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_continue_where_left.xml that its callers use, as fields (the generated binding ItemContinueWhereLeftBindingImpl extends it).
 */
public abstract class ContinueWhereLeftBinding extends ViewDataBinding {
  /**
   * Each field holds whatever the subclass passed, so it is null if null was passed for that view.
   */
  public final android.widget.TextView typeText;
  public final android.widget.TextView quizTitleTv;
  public final android.widget.ImageView imageView7;
  public final android.widget.TextView detailsText;
  public final android.view.View continueLayout;

  protected ContinueWhereLeftBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView typeText,
      android.widget.TextView quizTitleTv,
      android.widget.ImageView imageView7,
      android.widget.TextView detailsText,
      android.view.View continueLayout) {
    // localFieldCount goes to ViewDataBinding unchanged, and the view fields are set only after
    // super returns, so they are still unset while the base constructor runs.
    super(bindingComponent, root, localFieldCount);
    this.typeText = typeText;
    this.quizTitleTv = quizTitleTv;
    this.imageView7 = imageView7;
    this.detailsText = detailsText;
    this.continueLayout = continueLayout;
  }

}
