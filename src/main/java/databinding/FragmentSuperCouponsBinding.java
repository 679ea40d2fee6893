/*
 * Exposes ten views of a coupon offer screen as final fields: several text views, two frame
 * layouts, a plain view and a Compose host. A subclass sets them once through the constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_super_coupons.xml: the views its callers use, as fields (the generated binding FragmentSuperCouponsBindingImpl extends it).
 */
public abstract class FragmentSuperCouponsBinding extends ViewDataBinding {
  public final android.widget.TextView btnApply;
  public final android.widget.TextView offerExpireTv;
  public final android.widget.FrameLayout progressBarLayout;
  /**
   * Typed as a plain View, so callers need a cast for anything beyond View methods.
   */
  public final android.view.View quizComponent;
  /**
   * A ComposeView, so this area shows Compose content that callers set on it rather than XML
   * children.
   */
  public final androidx.compose.ui.platform.ComposeView testSeriesBottomPager;
  public final android.widget.FrameLayout timerLayout;
  public final android.widget.TextView tvRefer;
  public final android.widget.TextView tvHi;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvDesc;

  /**
   * Six parameters share the TextView type, so a subclass that swaps two of them still compiles;
   * the argument order must track the fields.
   */
  protected FragmentSuperCouponsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnApply, android.widget.TextView offerExpireTv, android.widget.FrameLayout progressBarLayout, android.view.View quizComponent, androidx.compose.ui.platform.ComposeView testSeriesBottomPager, android.widget.FrameLayout timerLayout, android.widget.TextView tvRefer, android.widget.TextView tvHi, android.widget.TextView tvTitle, android.widget.TextView tvDesc) {
    super(bindingComponent, root, localFieldCount);
    this.btnApply = btnApply;
    this.offerExpireTv = offerExpireTv;
    this.progressBarLayout = progressBarLayout;
    this.quizComponent = quizComponent;
    this.testSeriesBottomPager = testSeriesBottomPager;
    this.timerLayout = timerLayout;
    this.tvRefer = tvRefer;
    this.tvHi = tvHi;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }
}
