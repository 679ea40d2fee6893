package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_practice_language_list.xml that LanguageItemBinding finds, as fields (the generated binding extends it).
 */
public abstract class LanguageItemLayoutBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.view.View view1;
  public final android.widget.TextView view3;
  public final android.widget.ImageView view2;

  protected LanguageItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.view.View view1,
      android.widget.TextView view3,
      android.widget.ImageView view2) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.view1 = view1;
    this.view3 = view3;
    this.view2 = view2;
  }

}
