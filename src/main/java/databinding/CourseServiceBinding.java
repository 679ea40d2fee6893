package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_screen_animation_fragment.xml: the views its callers use, as fields (the generated binding CourseScreenAnimationFragmentBinding extends it).
 */
public abstract class CourseServiceBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView freeCoursePurchaseRv;
  public final android.widget.Button startPreparingCtaBtn;

  protected CourseServiceBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView freeCoursePurchaseRv, android.widget.Button startPreparingCtaBtn) {
    super(bindingComponent, root, localFieldCount);
    this.freeCoursePurchaseRv = freeCoursePurchaseRv;
    this.startPreparingCtaBtn = startPreparingCtaBtn;
  }
}
