/*
 * Holds four views of the scholarship card as public final fields, set once by the protected
 * constructor from views its subclass has already found. The base class receives the binding
 * component, root and local field count unchanged.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of scholarship_test_won_card.xml: the views its callers use, as fields (the generated binding FragmentSuperLandingBindingImpl extends it).
 */
public abstract class FragmentSuperLandingBinding extends ViewDataBinding {
  public final android.widget.TextView onThisCourseTv;
  public final android.widget.TextView scholarshipApplyTv;
  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final android.view.View scholarshipBg;
  public final android.widget.TextView scholarshipEarnedTv;

  protected FragmentSuperLandingBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView onThisCourseTv, android.widget.TextView scholarshipApplyTv, android.view.View scholarshipBg, android.widget.TextView scholarshipEarnedTv) {
    super(bindingComponent, root, localFieldCount);
    this.onThisCourseTv = onThisCourseTv;
    this.scholarshipApplyTv = scholarshipApplyTv;
    this.scholarshipBg = scholarshipBg;
    this.scholarshipEarnedTv = scholarshipEarnedTv;
  }
}
