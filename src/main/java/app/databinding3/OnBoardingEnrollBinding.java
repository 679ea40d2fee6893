/*
 * Holds four views of an enrol card (a subheading, a heading, an image and a button) as final
 * public fields, set once by the constructor that a generated subclass calls after it finds the
 * views.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of tb_select_onboarding_enrollnow_item.xml that its callers use, as fields (the generated binding TbSelectOnboardingEnrollnowItemBinding extends it).
 */
public abstract class OnBoardingEnrollBinding extends ViewDataBinding {
  public final android.widget.TextView subHeadingTv;
  public final android.widget.TextView headingTv;
  public final android.widget.ImageView imageIv;
  public final android.widget.Button enrollBtn;

  /**
   * The subclass passes the views in parameter order. subHeadingTv and headingTv are both
   * TextView, so swapping them would still compile but bind the wrong view.
   */
  protected OnBoardingEnrollBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView subHeadingTv,
      android.widget.TextView headingTv,
      android.widget.ImageView imageIv,
      android.widget.Button enrollBtn) {
    super(bindingComponent, root, localFieldCount);
    this.subHeadingTv = subHeadingTv;
    this.headingTv = headingTv;
    this.imageIv = imageIv;
    this.enrollBtn = enrollBtn;
  }

}
